/*
 * Declares a second empty final model class, also without any declared members.
 */
package com.pelritro.mod_main.model;

public final class EmptyModelB { 
}
