/*
 * Carries a game order's id, goods name, amount and extra data to the pay call. goods_id and
 * serverId are set separately and start as null and 0.
 */
package com.dalmeza.domain;

/**
 * An order as the game gives it; money is in fen.
 */
public class YYWOrder {
    public String orderId;
    public String goods;
    public Long money;
    public String ext;
    public String goods_id;
    public long serverId;

    public YYWOrder(String orderId, String goods, Long money, String ext) {
        this.orderId = orderId;
        this.goods = goods;
        this.money = money;
        this.ext = ext;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
}
