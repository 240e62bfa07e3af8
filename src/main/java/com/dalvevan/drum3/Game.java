/*
 * A screen that adds nothing to Back_Interstitial_lovin and inherits all of its behaviour.
 */
package com.dalvevan.drum3;

public class Game extends Back_Interstitial_lovin {
}
