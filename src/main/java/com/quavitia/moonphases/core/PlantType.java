/*
 * The four plant kinds; their order fixes each ordinal.
 */
package com.quavitia.moonphases.core;

public enum PlantType {
	Fruit, Root, Flower, Leaf
}
