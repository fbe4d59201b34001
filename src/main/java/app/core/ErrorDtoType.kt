/*
 * Subclasses Gson's TypeToken so that ErrorDto is kept as a full runtime type for Gson.
 */
package app.core

import com.fendelio.s.eltelio.common.rest.model.ErrorDto
import com.google.gson.reflect.TypeToken

class ErrorDtoType : TypeToken<ErrorDto>()
