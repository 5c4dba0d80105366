/*
 * Filters messages by severity: subclasses implement log, which is called only when the requested
 * level is at or above this logger's level.
 */
package app.logging

import org.koin.core.logger.Level

abstract class Logger(val level: Level) {
    
    fun logIfEnabled(level: Level, msg: String) {
        if (this.level <= level) {
            log(level, msg)
        }
    }
    
    fun debug(msg: String) {
        logIfEnabled(Level.DEBUG, msg)
    }
    
    abstract fun log(level: Level, msg: String)
    
    fun isEnabledFor(lvl: Level): Boolean = level <= lvl
}
