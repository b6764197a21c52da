package event

/** 选中单重转盘 */
class WheelCheckEvent(val id: Int)

/** 删除单重转盘 */
class SingleDeleteEvent(val id: Int)

/** 选中多重转盘 */
class MultilayerSelectedEvent(val id: Int)

/** 删除多重转盘 */
class WheelDeleteEvent(val id: Int)
