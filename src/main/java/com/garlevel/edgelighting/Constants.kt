/*
 * Name of the preferences file that NotificationService and LazyValueProvider open; the test opens
 * the same file by its literal name.
 */
package com.garlevel.edgelighting

object Constants {
    const val PREFS_NAME = "EdgeLightingPrefs"
}
