package events

/**
 * 验证码登录成功事件
 */
class CodeLoginEvent
