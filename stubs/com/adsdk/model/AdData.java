package com.adsdk.model;

/**
 * Stand-in for the ad SDK's ad data (the SDK is outside this project): the ad that the SDK asks a
 * template provider for. The providers here read nothing of it.
 */
public interface AdData {
}
