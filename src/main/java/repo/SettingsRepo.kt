/*
 * Memberless repository type, exposed as DaoProvider.settingsRepo.
 */
package repo

interface SettingsRepo
