/*
 * Stand-in for Firebase Remote Config's ConfigUpdate (not served by the registry): what a real-time update carries.
 */
package com.google.firebase.remoteconfig;

public abstract class ConfigUpdate {
}
