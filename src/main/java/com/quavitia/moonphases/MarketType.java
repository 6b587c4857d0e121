/*
 * App stores for which Market builds a store page link.
 */
package com.quavitia.moonphases;

public enum MarketType {
    GooglePlay, Amazon, SlideMe
}
