/*
 * Returns the i property of the input, which must be a p_2.
 */
package app.data.mapper

import coil.request.j_2
import okhttp3.p_2

class ResponseBodyMapper : Mapper<Any, Any> {

    override fun map(input: Any, options: j_2): Any? {
        return  (input as p_2).i
    }
}
