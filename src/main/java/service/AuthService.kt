/*
 * Memberless service type, exposed as ServiceProvider.authService.
 */
package service

interface AuthService
