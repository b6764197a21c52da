/*
 * Memberless service type, exposed as ServiceProvider.paymentService.
 */
package service

interface PaymentService
