/*
 * Empty data-layer base class with no fields or behavior of its own.
 */
package com.velvera.base.model;

/**
 * 数据层基类
 * 子类（如Model单例）提供网络与本地数据接口，BaseViewModel通过createModel()持有它
 */
public class BaseModel {

    public BaseModel() {
    }
}
