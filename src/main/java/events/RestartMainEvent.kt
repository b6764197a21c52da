package events

/**
 * 事件：重新打开主页（MainActivity.restart 订阅）
 */
class RestartMainEvent
