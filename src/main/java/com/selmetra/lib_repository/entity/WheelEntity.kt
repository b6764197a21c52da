package com.selmetra.lib_repository.entity

import java.io.Serializable

/**
 * 转盘上的一项：标题、权重、是否选中
 */
class WheelEntity(var title: String, var weight: Int = 1, var isSelect: Boolean = false) : Serializable
