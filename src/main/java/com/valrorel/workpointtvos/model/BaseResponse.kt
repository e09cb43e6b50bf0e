package com.valrorel.workpointtvos.model

/**
 * Common base of the API response wrappers.
 */
open class BaseResponse
