/*
 * Memberless service type, exposed as ServiceProvider.adService.
 */
package service

interface AdService
