package event

/** Posted when a sign-in finishes. */
class LoginEvent
