/*
 * Stand-in for the ad SDK's marker of a screen that hosts its ads (outside code that no registry serves).
 */
package com.to.tosdk;

public interface AdHostActivity {
}
