// Stand-in for the base library's QQ login plugin (QQ SDK, not on the registry): QqLoginPlugin.
// Plain stand-in: it sets nothing up and signs no one in.
package qqlogin

class QqLoginPlugin {
    fun init() {}
}
