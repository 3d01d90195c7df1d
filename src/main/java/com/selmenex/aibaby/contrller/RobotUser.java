/*
 * An EaseUser whose username is stored lowercased, so names differing only by case become
 * identical.
 */
package com.selmenex.aibaby.contrller;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {
    
    public RobotUser(String username){
        super(username.toLowerCase());
    }
}
