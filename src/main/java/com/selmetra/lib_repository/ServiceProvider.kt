/*
 * Groups the auth, payment and ad service instances behind one provider.
 */
package com.selmetra.lib_repository

import service.AdService
import service.AuthService
import service.PaymentService

interface ServiceProvider {
    val authService: AuthService
    val paymentService: PaymentService
    val adService: AdService
}
