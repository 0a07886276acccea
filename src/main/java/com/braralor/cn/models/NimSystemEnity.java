/*
 * Wraps a list of User entries under the imSystemUsers field.
 */
package com.braralor.cn.models;

import com.braralor.cn.models.user.User;

import java.util.List;

public class NimSystemEnity {

    public List<User> imSystemUsers;

}
