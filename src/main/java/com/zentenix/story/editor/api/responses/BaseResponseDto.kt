/*
 * Empty open base that gives the response DTOs a common type.
 */
package com.zentenix.story.editor.api.responses

open class BaseResponseDto
