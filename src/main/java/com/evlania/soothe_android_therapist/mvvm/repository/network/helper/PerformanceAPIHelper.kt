/*
 * Fetches a therapist's performance record from the server, either from a start date or
 * unfiltered, with review and earnings paging. Both public functions fill a URI template with the
 * current user's ID and the page numbers, then run the blocking processGetAPI on the IO
 * dispatcher. processGetAPI executes the call synchronously and logs the request and response. It
 * then turns the status code and body into a Result holding either a Performance or a CustomError,
 * plus a success flag.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.Performance
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//------------------------------//
//---- PerformanceAPIHelper ---//
//----------------------------//

class PerformanceAPIHelper @Inject constructor(
    client: HttpClient
) : BaseAPIHelper(client) {


    // URI's //
    private val performanceDataURIByDate =
        "api/therapists/%1\$s/performance?start_date=%2\$s&reviews_page=%3\$s&earnings_page=%4\$s"
    /**
     * Same template without start_date, so the user ID, reviews page and earnings page fill %1 to
     * %3.
     */
    private val performanceDataURIAll =
        "api/therapists/%1\$s/performance?reviews_page=%2\$s&earnings_page=%3\$s"


    //---------------------------//
    // -- Retrieve performance -- //

    suspend fun getPerformanceDataByDate(
        date: String, reviewPage: Int,
        earningsPage: Int
    ): Result<Performance?, CustomError, Boolean> {
        // Placeholders fill in order: user ID, date, reviews page, earnings page. With pages 1 and
        // 2 the path ends "reviews_page=1&earnings_page=2".
        val uri = String.format(
            performanceDataURIByDate,
            User.getCurrentUserId(),
            date, reviewPage, earningsPage
        )
        // processGetAPI blocks on call.execute(), so it is moved off the caller's dispatcher here.
        return withContext(Dispatchers.IO) {
            processGetAPI(uri)
        }
    }


    suspend fun getAllPerformanceData(
        reviewPage: Int,
        earningsPage: Int
    ): Result<Performance?, CustomError, Boolean> {
        val uri = String.format(
            performanceDataURIAll,
            User.getCurrentUserId(),
            reviewPage, earningsPage
        )
        return withContext(Dispatchers.IO) {
            processGetAPI(uri)
        }
    }


    /**
     * Codes 200–299 parse the body and codes 300–599 go to the client's error parser. Anything
     * else, such as a 1xx, gets the generic string resource. For example, a 404 body becomes
     * whatever CustomError parseError builds from it.
     */
    private fun processGetAPI(uri: String): Result<Performance?, CustomError, Boolean> {
        logInitRequest(GlobalConstants.NetworkConnectionType.GET, uri, null)
        val call = mHttpClient.client(uri)
        try {
            val response = call.execute()

            val responseString = response.body!!.string()
            logResponse(GlobalConstants.NetworkConnectionType.GET, responseString, uri, null)

            return when (response.code) {
                in 200..299 -> {
                    val gson =
                        GsonBuilder().setDateFormat("EEE, MMM d, yyyy")
                            .create()
                    val performance = gson.fromJson(
                        JsonParser.parseString(responseString),
                        Performance::class.java
                    )
                    // A body of JSON null deserializes to null, so a 2xx with no object is
                    // reported as a failure, using the error parser on that same body.
                    if (performance != null) {
                        Result(performance, CustomError(null, null), true)
                    } else {
                        Result(null, mHttpClient.parseError(responseString), false)
                    }
                }
                in 300..599 -> {
                    val error = mHttpClient.parseError(responseString)
                    Result(null, error, false)
                }
                else -> Result(
                    null,
                    CustomError(
                        SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong),
                        null
                    ), false
                )
            }
        } catch (e: Exception) {
            // Any exception thrown in the try ends here, whether from the network call or from
            // JSON parsing. Its message is used when present, otherwise the generic string
            // resource.
            logResponse(GlobalConstants.NetworkConnectionType.GET, null, uri, e)
            return Result(
                null, CustomError(
                    if (e.message != null) e.message else SootheApplication.getAppContext().getString(
                        R.string.errormessage_something_went_wrong
                    ), null
                ), false
            )
        }

    }


}
