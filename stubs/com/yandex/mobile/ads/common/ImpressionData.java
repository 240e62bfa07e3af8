// Stand-in for the Yandex Mobile Ads type of the same name, handed to listeners.
package com.yandex.mobile.ads.common;

public class ImpressionData {
}
