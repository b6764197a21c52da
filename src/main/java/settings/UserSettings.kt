package settings

/**
 * 用户级设置
 */
interface UserSettings
