package dispatch

/**
 * App-wide event bus. Nothing in the app subscribes, so [post] delivers to no one; the sign-in
 * state reaches the screens through AhzyGlobalLiveData.
 */
class EventDispatcher {
    fun post(event: Any) {}

    companion object {
        private val default = EventDispatcher()

        @JvmStatic
        fun getDefault(): EventDispatcher = default
    }
}
