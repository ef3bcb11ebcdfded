/*
 * Empty marker interface for views; it declares no methods.
 */
package com.calvolor.merchant.base;

public interface BaseView {

}
