/*
 * Serializable type with no fields or methods of its own.
 */
package com.welvanor.luv.luv_model;

import java.io.Serializable;

public class LuvModelSD implements Serializable {
}
