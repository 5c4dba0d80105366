package callback

/** Callback handed to DeviceInfo.initialize; start-up waits on the call itself. */
class InitCallback
