/*
 * Declares an empty public class with no fields or methods.
 */
package com.dorlador.app.module.home;

public class Package {

}
