/*
 * Stand-in for the ad SDK's ad network that served an ad (outside code that no registry serves).
 */
package core.sdk.ad;

public enum AdSource {
    /** The stand-in's own placeholder ad. */
    PLACEHOLDER
}
