/*
 * A screen that adds nothing to Back_Interstitial_lovin and inherits all of its behaviour.
 */
package com.dalvevan.drum3.Lainnya;

import com.dalvevan.drum3.Back_Interstitial_lovin;

public class Lainnya extends Back_Interstitial_lovin {
}
