/*
 * Container type that combines the UserRepository members and adds none of its own.
 */
package com.selmetra.lib_repository

interface AppContainer : UserRepository
