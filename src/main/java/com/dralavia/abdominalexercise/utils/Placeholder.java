/*
 * Empty package-private class with no fields, methods or behavior.
 */
package com.dralavia.abdominalexercise.utils;

class Placeholder { }
