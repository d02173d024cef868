package com.mellanor.speedmine.Pojo;

/**
 * Login reply: the same shape as the register reply.
 */
public class LoginModel extends RegisterItem {
}
