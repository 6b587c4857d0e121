/*
 * Final class with no members, holding no constants or behavior.
 */
package com.quavitia.moonphases.activities;

public final class ViewConstants {
}
