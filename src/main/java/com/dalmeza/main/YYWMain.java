/*
 * Process-wide slot for the current role; it stays null until the game first submits one.
 */
package com.dalmeza.main;

import com.dalmeza.domain.YYWRole;

public class YYWMain {
    /**
     * The role last submitted by the game, set by DalmeZa.setData.
     */
    public static YYWRole mRole;
}
