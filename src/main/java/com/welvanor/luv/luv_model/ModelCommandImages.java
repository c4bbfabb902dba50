/*
 * Empty class with no members declared in its body.
 */
package com.welvanor.luv.luv_model;

public class ModelCommandImages {
}
