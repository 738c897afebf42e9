package ads.location

import com.vungle.ads.fpd.LocationSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class to represent location object
 */
@Serializable
@SerialName("com.vungle.ads.fpd.Location")
public class Location {

    /**
     * The country code.
     */
    private var country: String? = null

    /**
     * The state of region in a country
     */
    @SerialName("region_state")
    private var regionState: String? = null

    /**
     * The postal code which represent an area
     */
    @SerialName("postal_code")
    private var postalCode: String? = null

    /**
     * The Designated Market Area code.
     */
    private var dma: Int? = null

    /**
     * The latitude of location
     */
    private var latitude: Float? = null

    /**
     * The longitude of location
     */
    private var longitude: Float? = null

    /**
     * The location source
     */
    @SerialName("location_source")
    private var locationSource: Int? = null

    /**
     * Is traveling flag
     */
    @SerialName("is_traveling")
    private var isTraveling: Boolean? = null

    /**
     * Sets the country.
     *
     * @param country The country code.
     * @return A reference to this object.
     */
    public fun setCountry(country: String): Location {
        // Every setter returns this so calls can be chained. A field stays null until its setter
        // runs, and because setters take non-null values, a field cannot be cleared back to null
        // once it is set.
        this.country = country
        return this
    }

    /**
     * Sets the region with given state
     *
     * @param regionState The state of region in a country
     * @return A reference to this object.
     */
    public fun setRegionState(regionState: String): Location {
        this.regionState = regionState
        return this
    }

    /**
     * Sets the postal code which represent an area
     *
     * @param postalCode The postal code which represent an area
     * @return A reference to this object.
     */
    public fun setPostalCode(postalCode: String): Location {
        this.postalCode = postalCode
        return this
    }

    /**
     * Sets the Designated Market Area code.
     *
     * @param dma The Designated Market Area code.
     * @return A reference to this object.
     */
    public fun setDma(dma: Int): Location {
        // The field is a nullable Int, so null means "not set" and zero is kept as a real code.
        this.dma = dma
        return this
    }

    /**
     * Sets the latitude of the location
     *
     * @param latitude The latitude of the location
     * @return A reference to this object.
     */
    public fun setLatitude(latitude: Float): Location {
        this.latitude = latitude
        return this
    }

    /**
     * Sets the longitude of the location
     *
     * @param longitude The longitude of the location
     * @return A reference to this object.
     */
    public fun setLongitude(longitude: Float): Location {
        this.longitude = longitude
        return this
    }

    /**
     * Sets the location source
     *
     * @param locationSource The location source
     * @return A reference to this object.
     */
    public fun setLocationSource(locationSource: LocationSource): Location {
        // Only the enum's id is kept, so the Int field and its serialized "location_source" value
        // carry that number rather than the enum itself.
        this.locationSource = locationSource.id
        return this
    }

    /**
     * Set the traveling flag.
     *
     * @param isTraveling The traveling flag
     * @return A reference to this object.
     */
    public fun setIsTraveling(isTraveling: Boolean): Location {
        // The field is a nullable Boolean, so an unset flag (null) stays distinct from an explicit
        // false.
        this.isTraveling = isTraveling
        return this
    }

    public companion object
}
