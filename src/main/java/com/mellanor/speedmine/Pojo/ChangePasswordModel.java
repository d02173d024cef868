package com.mellanor.speedmine.Pojo;

/**
 * Reply of change password and of a refund request.
 */
public class ChangePasswordModel extends SuccessModel {
}
