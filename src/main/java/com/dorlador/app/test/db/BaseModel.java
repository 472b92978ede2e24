/*
 * Declares an empty class with no fields, methods or explicit constructors.
 */
package com.dorlador.app.test.db;

public class BaseModel {  }
