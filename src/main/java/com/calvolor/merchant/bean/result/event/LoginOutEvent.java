/*
 * Has no fields or methods, so only its class distinguishes an instance.
 */
package com.calvolor.merchant.bean.result.event;

public class LoginOutEvent {

}
