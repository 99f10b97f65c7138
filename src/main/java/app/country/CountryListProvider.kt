/*
 * Maps an integer index to one value built on demand: serializers for the event detail screens,
 * cart models and event fields, a sorted country list with dial prefixes and flags, a state
 * holder, and a set of drawable resources. The index is fixed at construction and read only inside
 * invoke, so one instance produces the same kind of value every time it is called. invoke keeps no
 * cache of its own, so each call runs its branch again and builds its result anew. Because the
 * class implements a no-argument function returning Any, an instance can be passed wherever such a
 * function is expected, and the caller must cast the result to the type that matches its index.
 * The drawable helpers and the country builder are private and are reached only through invoke.
 */
package app.country

import app.cart.CartFeesUIModel
import app.cart.CartItemUIModel
import app.lazy.DateComparator
import app.model.content.CountryEntry
import app.resources.drawables.Drawables
import app.resources.drawables.FlagDrawablesGnToHu
import app.resources.drawables.FlagDrawablesIdToMd
import app.resources.drawables.FlagDrawablesMeToUg
import app.resources.drawables.FlagDrawablesUsToZw
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.profile.presentation.param.StudentUpdateParam
import com.soldenor.modules.reports.events.list.data.model.EventEntity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem

/**
 * Lazy initializers chosen by [i]: serializers, the sorted country list and drawable resources.
 */
class CountryListProvider(val i :Int):()-> Any {
    /**
     * Returns the value for index i by running exactly one branch of the when. Nothing is stored
     * between calls, so two calls with the same index repeat the same construction, and the caller
     * decides whether to keep the result. The declared return type is Any, so a caller that
     * expects a DrawableResource from index 20 must cast it; a cast to the wrong type fails at the
     * call site, not inside this method.
     */
    override fun invoke(): Any {
       // Indices 0 to 28 each have their own branch. Every other value, including negatives and
       // anything from 29 upward, falls through to else and yields the bj drawable instead of
       // failing, so a mistyped index shows up as a wrong image rather than an exception. A new
       // index needs a new branch placed before else, and renumbering a branch changes what
       // existing callers receive.
       when(i) {
           // Builds a polymorphic serializer for the sealed type EventDetailsScreens under its
           // full serial name. The subclass array and the serializer array are matched by
           // position. DetailsScreenView uses its generated serializer. ImagesScreenView and
           // InfoScreenView are passed to Qb.b_2 as instances, not classes, each with its own
           // serial name and no annotations. kotlinx.serialization requires both arrays to have
           // the same length, so adding a subclass means adding one entry to each array in the
           // same slot.
           0 -> return SealedClassSerializer(
               "com.soldenor.modules.reports.events.details.presentation.view.EventDetailsScreens",
               EventDetailsScreens::class,
               arrayOf(
                   EventDetailsScreens.DetailsScreenView::class,
                   EventDetailsScreens.ImagesScreenView::class,
                   EventDetailsScreens.InfoScreenView::class
               ),
               arrayOf(
                   EventDetailsScreens.DetailsScreenView.serializer(),
                   Qb.b_2(
                       "com.soldenor.modules.reports.events.details.presentation.view.EventDetailsScreens.ImagesScreenView",
                       EventDetailsScreens.ImagesScreenView,
                       arrayOf<Annotation>()
                   ),
                   Qb.b_2(
                       "com.soldenor.modules.reports.events.details.presentation.view.EventDetailsScreens.InfoScreenView",
                       EventDetailsScreens.InfoScreenView,
                       arrayOf<Annotation>()
                   )
               ),
               arrayOf<Annotation>()
           )
           // Repeats, on its own, the ImagesScreenView call from inside the index 0 serializer,
           // with the same serial name, instance and empty annotation array. A caller can
           // therefore get that one subclass serializer without building the whole sealed one. The
           // name string must stay identical in both places for the two results to describe the
           // same serial name.
           1 -> return Qb.b_2(
               "com.soldenor.modules.reports.events.details.presentation.view.EventDetailsScreens.ImagesScreenView",
               EventDetailsScreens.ImagesScreenView,
               arrayOf<Annotation>()
           )
           // Same pattern as index 1, applied to InfoScreenView. Its serial name must stay in step
           // with the copy inside the index 0 branch.
           2 -> return Qb.b_2(
               "com.soldenor.modules.reports.events.details.presentation.view.EventDetailsScreens.InfoScreenView",
               EventDetailsScreens.InfoScreenView,
               arrayOf<Annotation>()
           )
           // Passes the generated CartItemUIModel serializer and 0 to Ub.d_2, and hands back
           // whatever that call returns without changing it.
           3 -> return Ub.d_2(CartItemUIModel.serializer(), 0)
           // Same call shape as index 3, but with the CartFeesUIModel serializer in place of the
           // cart item one.
           4 -> return Ub.d_2(CartFeesUIModel.serializer(), 0)
           // Evaluates the same expression as index 4, calling Ub.d_2 again with the
           // CartFeesUIModel serializer and 0.
           5 -> return Ub.d_2(CartFeesUIModel.serializer(), 0)
           // Returns the serializer that EventEntity exposes for its images; invoke adds nothing
           // around it.
           6 -> return EventEntity.imagesSerializer()
           // Returns the serializer that EventEntity exposes for its subscribers, again unchanged.
           7 -> return EventEntity.subscribersSerializer()
           // Delegates to countryList, which rebuilds the whole list and sorts it again on every
           // call. Callers that read the list often should keep the returned value rather than
           // invoking this index repeatedly.
           8 -> return countryList()
           // Creates a new MutableState holding false on each call, so separate callers never
           // receive the same state object from this branch.
           9 -> return MutableState(false)
           // Returns the generated serializer of StudentUpdateParam.
           10 -> return StudentUpdateParam.serializer()
           // Calls Qb.b_2 with a class and an empty serializer array. This is a different argument
           // shape from indices 0 to 2, which pass a serial name, an instance and annotations.
           11 -> return Qb.b_2(Any::class, arrayOf<KSerializer<*>>())
           // Passes Ub.o0_2.a to Ub.d_2 together with the same 0 argument that the cart branches
           // use.
           12 -> return Ub.d_2(Ub.o0_2.a, 0)
           // Nests one more call than index 12. tc.l_2.D is applied to Ub.o0_2.a first, and its
           // result then goes to Ub.d_2 with 0.
           13 -> return Ub.d_2(tc.l_2.D(Ub.o0_2.a), 0)
           // Indices 14 to 28 return drawable resources from the private helpers below. Callers
           // depend on the index order set here, not on the order in which the helpers appear in
           // the file; index 14 is ac.
           14 -> return ACSerial()
           // Index 15 is bb. The indices for these images do not follow the alphabetical order of
           // their ids.
           15 -> return BBSerial()
           // Index 16 is ad, which comes after bb even though its id sorts earlier.
           16 -> return ADSerial()
           // Index 17 is bd.
           17 -> return BDSerial()
           // Index 18 is be.
           18 -> return BESerial()
           // Index 19 is bf.
           19 -> return BFSerial()
           // Index 20 is the plain bg image, a separate resource from the onboarding backgrounds
           // that follow.
           20 -> return BGSerial()
           // Indices 21 to 24 give the four onboarding backgrounds in numeric order. Each is an
           // XML drawable rather than a PNG.
           21 -> return BgOnboarding1Serial()
           // Index 22 returns the second onboarding background.
           22 -> return BgOnboarding2Serial()
           // Index 23 returns the third onboarding background.
           23 -> return BgOnboarding3Serial()
           // Index 24 returns the fourth onboarding background.
           24 -> return BgOnboarding4Serial()
           // Index 25 is the transparent app icon, which is also an XML file.
           25-> return AppIconTransparentSerial()
           // Index 26 is bh.
           26-> return BHSerial()
           // Index 27 is bi.
           27-> return BISerial()
           // Index 28, ae, is the last explicit branch. bj has no number of its own and is reached
           // only through else, so it answers to 29 and to every other unlisted value.
           28-> return AESerial()
           else -> return BJSerial()

       }
    }

    /**
     * Builds the bj drawable that invoke returns for any index without a branch. The id
     * drawable:bj and the file bj.png share the same base name. Its one item has an empty
     * qualifier set, so it is the only variant and is used regardless of locale, theme or density.
     */
    private fun BJSerial(): DrawableResource {
        return DrawableResource(
            "drawable:bj",
            setOf(ResourceItem(emptySet(), "composeResources/newinstakidz.shared.generated.resources/drawable/bj.png"))
        )
    }

    /**
     * Builds the bi drawable for index 27. Like every helper here, it constructs a new
     * DrawableResource and a new single-item set on each call, so repeated calls give separate
     * objects.
     */
    private fun BISerial(): DrawableResource {
        return DrawableResource(
            "drawable:bi",
            setOf(ResourceItem(emptySet(), "composeResources/newinstakidz.shared.generated.resources/drawable/bi.png"))
        )
    }

    /**
     * Builds the bh drawable for index 26. The id after the drawable prefix matches the PNG base
     * name, as in the other image helpers.
     */
    private fun BHSerial(): DrawableResource {
        return DrawableResource(
            "drawable:bh",
            setOf(ResourceItem(emptySet(), "composeResources/newinstakidz.shared.generated.resources/drawable/bh.png"))
        )
    }

    /**
     * Builds the transparent app icon for index 25. Its path ends in .xml, so it points to a
     * vector drawable rather than a bitmap. The id keeps the file's underscore name unchanged.
     */
    private fun AppIconTransparentSerial(): DrawableResource {
        return DrawableResource(
            "drawable:app_icon_transparent",
            setOf(ResourceItem(emptySet(), "composeResources/newinstakidz.shared.generated.resources/drawable/app_icon_transparent.xml"))
        )
    }

    /**
     * Builds the fourth onboarding background for index 24, an XML drawable with a single
     * unqualified item.
     */
    private fun BgOnboarding4Serial(): DrawableResource {
        return DrawableResource(
            "drawable:bg_onboarding4",
            setOf(ResourceItem(emptySet(), "composeResources/newinstakidz.shared.generated.resources/drawable/bg_onboarding4.xml"))
        )
    }

    /**
     * Builds the third onboarding background for index 23. The digit in the id and in the file
     * name must match for the two to name the same file.
     */
    private fun BgOnboarding3Serial(): DrawableResource {
        return DrawableResource(
            "drawable:bg_onboarding3",
            setOf(ResourceItem(emptySet(), "composeResources/newinstakidz.shared.generated.resources/drawable/bg_onboarding3.xml"))
        )
    }

    /**
     * Builds the second onboarding background for index 22, following the same id and path pattern
     * as its neighbours.
     */
    private fun BgOnboarding2Serial(): DrawableResource {
        return DrawableResource(
            "drawable:bg_onboarding2",
            setOf(ResourceItem(emptySet(), "composeResources/newinstakidz.shared.generated.resources/drawable/bg_onboarding2.xml"))
        )
    }

    /**
     * Builds the first onboarding background for index 21, the lowest of the four consecutive
     * onboarding indices.
     */
    private fun BgOnboarding1Serial(): DrawableResource {
        return DrawableResource(
            "drawable:bg_onboarding1",
            setOf(ResourceItem(emptySet(), "composeResources/newinstakidz.shared.generated.resources/drawable/bg_onboarding1.xml"))
        )
    }

    /**
     * Builds the plain bg image for index 20. Its id drawable:bg is distinct from the
     * bg_onboarding ids, and the id string must match exactly for the two to be told apart.
     */
    private fun BGSerial(): DrawableResource {
        return DrawableResource(
            "drawable:bg",
            setOf(ResourceItem(emptySet(), "composeResources/newinstakidz.shared.generated.resources/drawable/bg.png"))
        )
    }

    /**
     * Builds the bf drawable for index 19 from bf.png.
     */
    private fun BFSerial(): DrawableResource {
        return DrawableResource(
            "drawable:bf",
            setOf(ResourceItem(emptySet(), "composeResources/newinstakidz.shared.generated.resources/drawable/bf.png"))
        )
    }

    /**
     * Builds the bd drawable for index 17. It sits before be in the file but is numbered before it
     * in invoke as well.
     */
    private fun BDSerial(): DrawableResource {
        return DrawableResource(
            "drawable:bd",
            setOf(ResourceItem(emptySet(), "composeResources/newinstakidz.shared.generated.resources/drawable/bd.png"))
        )
    }

    /**
     * Builds the be drawable for index 18 from be.png.
     */
    private fun BESerial(): DrawableResource {
        return DrawableResource(
            "drawable:be",
            setOf(ResourceItem(emptySet(), "composeResources/newinstakidz.shared.generated.resources/drawable/be.png"))
        )
    }

    /**
     * Builds the bb drawable for index 15 from bb.png.
     */
    private fun BBSerial(): DrawableResource {
        return DrawableResource(
            "drawable:bb",
            setOf(ResourceItem(emptySet(), "composeResources/newinstakidz.shared.generated.resources/drawable/bb.png"))
        )
    }

    /**
     * Builds the ac drawable for index 14, the first drawable index in invoke.
     */
    private fun ACSerial(): DrawableResource {
        return DrawableResource(
            "drawable:ac",
            setOf(ResourceItem(emptySet(), "composeResources/newinstakidz.shared.generated.resources/drawable/ac.png"))
        )
    }

    /**
     * Builds the ad drawable for index 16, which invoke places after bb.
     */
    private fun ADSerial(): DrawableResource {
        return DrawableResource(
            "drawable:ad",
            setOf(ResourceItem(emptySet(), "composeResources/newinstakidz.shared.generated.resources/drawable/ad.png"))
        )
    }

    /**
     * Builds the ae drawable for index 28, the highest explicit index in invoke.
     */
    private fun AESerial(): DrawableResource {
        return DrawableResource(
            "drawable:ae",
            setOf(ResourceItem(emptySet(), "composeResources/newinstakidz.shared.generated.resources/drawable/ae.png"))
        )
    }

    /**
     * Builds one CountryEntry per territory from its two-letter code, a dial prefix with a leading
     * plus, a display name and a flag. It returns a new list sorted with DateComparator(10), so
     * the written order is not necessarily the order callers see. sortedWith is stable, so entries
     * the comparator ranks equal keep their written order. Flags are read from five holders, some
     * through .value and some through a call, and the holder is chosen per entry; for example, as
     * and do read FlagDrawablesGnToHu. Prefixes repeat, such as +7 for kz and ru, so only the code
     * tells entries apart.
     */
    private fun countryList(): List<CountryEntry> = listOf(
        CountryEntry("ad", "+376", "Andorra", Drawables.flagAd.value),
        CountryEntry("ae", "+971", "United Arab Emirates (UAE)", Drawables.flagAe.value),
        CountryEntry("af", "+93", "Afghanistan", Drawables.flagAf.value),
        CountryEntry("ag", "+1", "Antigua and Barbuda", Drawables.flagAg.value),
        CountryEntry("ai", "+1", "Anguilla", Drawables.flagAi.value),
        CountryEntry("al", "+355", "Albania", Drawables.flagAl.value),
        CountryEntry("am", "+374", "Armenia", Drawables.flagAm.value),
        CountryEntry("ao", "+244", "Angola", Drawables.flagAo.value),
        CountryEntry("aq", "+672", "Antarctica", Drawables.flagAq.value),
        CountryEntry("ar", "+54", "Argentina", Drawables.flagAr.value),
        CountryEntry("as", "+1", "American Samoa", FlagDrawablesGnToHu.flagAs.value),
        CountryEntry("at", "+43", "Austria", Drawables.flagAt.value),
        CountryEntry("au", "+61", "Australia", Drawables.flagAu.value),
        CountryEntry("aw", "+297", "Aruba", Drawables.flagAw.value),
        CountryEntry("ax", "+358", "Åland Islands", Drawables.flagAx.value),
        CountryEntry("az", "+994", "Azerbaijan", Drawables.flagAz.value),
        CountryEntry("ba", "+387", "Bosnia And Herzegovina", Drawables.flagBa.value),
        CountryEntry("bb", "+1", "Barbados", Drawables.flagBb.value),
        CountryEntry("bd", "+880", "Bangladesh", Drawables.flagBd.value),
        CountryEntry("be", "+32", "Belgium", Drawables.flagBe.value),
        CountryEntry("bf", "+226", "Burkina Faso", Drawables.flagBf.value),
        CountryEntry("bg", "+359", "Bulgaria", Drawables.flagBg.value),
        CountryEntry("bh", "+973", "Bahrain", Drawables.flagBh.value),
        CountryEntry("bi", "+257", "Burundi", Drawables.flagBi.value),
        CountryEntry("bj", "+229", "Benin", Drawables.flagBj.value),
        CountryEntry("bl", "+590", "Saint Barthélemy", Drawables.flagBl.value),
        CountryEntry("bm", "+1", "Bermuda", Drawables.flagBm.value),
        CountryEntry("bn", "+673", "Brunei Darussalam", Drawables.flagBn.value),
        CountryEntry("bo", "+591", "Bolivia, Plurinational State Of", Drawables.flagBo.value),
        CountryEntry("br", "+55", "Brazil", Drawables.flagBr.value),
        CountryEntry("bs", "+1", "Bahamas", Drawables.flagBs.value),
        CountryEntry("bt", "+975", "Bhutan", Drawables.flagBt.value),
        CountryEntry("bw", "+267", "Botswana", Drawables.flagBw.value),
        CountryEntry("by", "+375", "Belarus", Drawables.flagBy.value),
        CountryEntry("bz", "+501", "Belize", Drawables.flagBz.value),
        CountryEntry("ca", "+1", "Canada", Drawables.flagCa.value),
        CountryEntry("cc", "+61", "Cocos (keeling) Islands", Drawables.flagCc()),
        CountryEntry("cd", "+243", "Congo, The Democratic Republic Of The", Drawables.flagCd()),
        CountryEntry("cf", "+236", "Central African Republic", Drawables.flagCf()),
        CountryEntry("cg", "+242", "Congo", Drawables.flagCg()),
        CountryEntry("ch", "+41", "Switzerland", Drawables.flagCh()),
        CountryEntry("ci", "+225", "Côte D'ivoire", Drawables.flagCi.value),
        CountryEntry("ck", "+682", "Cook Islands", Drawables.flagCk()),
        CountryEntry("cl", "+56", "Chile", Drawables.flagCl()),
        CountryEntry("cm", "+237", "Cameroon", Drawables.flagCm()),
        CountryEntry("cn", "+86", "China", Drawables.flagCn()),
        CountryEntry("co", "+57", "Colombia", Drawables.flagCo()),
        CountryEntry("cr", "+506", "Costa Rica", Drawables.flagCr.value),
        CountryEntry("cu", "+53", "Cuba", Drawables.flagCu()),
        CountryEntry("cv", "+238", "Cape Verde", Drawables.flagCv()),
        CountryEntry("cw", "+599", "Curaçao", Drawables.flagCw()),
        CountryEntry("cx", "+61", "Christmas Island", Drawables.flagCx()),
        CountryEntry("cy", "+357", "Cyprus", Drawables.flagCy()),
        CountryEntry("cz", "+420", "Czech Republic", Drawables.flagCz()),
        CountryEntry("de", "+49", "Germany", Drawables.flagDe()),
        CountryEntry("dj", "+253", "Djibouti", Drawables.flagDj()),
        CountryEntry("dk", "+45", "Denmark", Drawables.flagDk()),
        CountryEntry("dm", "+1", "Dominica", Drawables.flagDm()),
        CountryEntry("do", "+1", "Dominican Republic", FlagDrawablesGnToHu.flagDo()),
        CountryEntry("dz", "+213", "Algeria", Drawables.flagDz()),
        CountryEntry("ec", "+593", "Ecuador", Drawables.flagEc()),
        CountryEntry("ee", "+372", "Estonia", Drawables.flagEe()),
        CountryEntry("eg", "+20", "Egypt", Drawables.flagEg()),
        CountryEntry("er", "+291", "Eritrea", Drawables.flagEr()),
        CountryEntry("es", "+34", "Spain", Drawables.flagEs()),
        CountryEntry("et", "+251", "Ethiopia", Drawables.flagEt()),
        CountryEntry("fi", "+358", "Finland", Drawables.flagFi()),
        CountryEntry("fj", "+679", "Fiji", Drawables.flagFj()),
        CountryEntry("fk", "+500", "Falkland Islands (malvinas)", Drawables.flagFk()),
        CountryEntry("fm", "+691", "Micronesia, Federated States Of", Drawables.flagFm()),
        CountryEntry("fo", "+298", "Faroe Islands", Drawables.flagFo()),
        CountryEntry("fr", "+33", "France", Drawables.flagFr()),
        CountryEntry("ga", "+241", "Gabon", Drawables.flagGa()),
        CountryEntry("gb", "+44", "United Kingdom", Drawables.flagGb()),
        CountryEntry("gd", "+1", "Grenada", Drawables.flagGd()),
        CountryEntry("ge", "+995", "Georgia", Drawables.flagGe()),
        CountryEntry("gf", "+594", "French Guyana", Drawables.flagGf()),
        CountryEntry("gh", "+233", "Ghana", Drawables.flagGh()),
        CountryEntry("gi", "+350", "Gibraltar", Drawables.flagGi()),
        CountryEntry("gl", "+299", "Greenland", Drawables.flagGl()),
        CountryEntry("gm", "+220", "Gambia", Drawables.flagGm()),
        CountryEntry("gn", "+224", "Guinea", FlagDrawablesGnToHu.flagGn()),
        CountryEntry("gp", "+590", "Guadeloupe", FlagDrawablesGnToHu.flagGp()),
        CountryEntry("gq", "+240", "Equatorial Guinea", FlagDrawablesGnToHu.flagGq()),
        CountryEntry("gr", "+30", "Greece", FlagDrawablesGnToHu.flagGr()),
        CountryEntry("gt", "+502", "Guatemala", FlagDrawablesGnToHu.flagGt()),
        CountryEntry("gu", "+1", "Guam", FlagDrawablesGnToHu.flagGu()),
        CountryEntry("gw", "+245", "Guinea-bissau", FlagDrawablesGnToHu.flagGw()),
        CountryEntry("gy", "+592", "Guyana", FlagDrawablesGnToHu.flagGy()),
        CountryEntry("hk", "+852", "Hong Kong", FlagDrawablesGnToHu.flagHk()),
        CountryEntry("hn", "+504", "Honduras", FlagDrawablesGnToHu.flagHn()),
        CountryEntry("hr", "+385", "Croatia", FlagDrawablesGnToHu.flagHr()),
        CountryEntry("ht", "+509", "Haiti", FlagDrawablesGnToHu.flagHt()),
        CountryEntry("hu", "+36", "Hungary", FlagDrawablesGnToHu.flagHu()),
        CountryEntry("id", "+62", "Indonesia", FlagDrawablesIdToMd.flagId()),
        CountryEntry("ie", "+353", "Ireland", FlagDrawablesIdToMd.flagIe()),
        CountryEntry("im", "+44", "Isle Of Man", FlagDrawablesIdToMd.flagIm()),
        CountryEntry("is", "+354", "Iceland", FlagDrawablesGnToHu.flagIs()),
        CountryEntry("in", "+91", "India", FlagDrawablesGnToHu.flagIn()),
        CountryEntry("io", "+246", "British Indian Ocean Territory", FlagDrawablesIdToMd.flagIo()),
        CountryEntry("iq", "+964", "Iraq", FlagDrawablesIdToMd.flagIq()),
        CountryEntry("ir", "+98", "Iran, Islamic Republic Of", FlagDrawablesIdToMd.flagIr()),
        CountryEntry("it", "+39", "Italy", FlagDrawablesIdToMd.flagIt()),
        CountryEntry("je", "+44", "Jersey ", FlagDrawablesIdToMd.flagJe()),
        CountryEntry("jm", "+1", "Jamaica", FlagDrawablesIdToMd.flagJm()),
        CountryEntry("jo", "+962", "Jordan", FlagDrawablesIdToMd.flagJo()),
        CountryEntry("jp", "+81", "Japan", FlagDrawablesIdToMd.flagJp()),
        CountryEntry("ke", "+254", "Kenya", FlagDrawablesIdToMd.flagKe()),
        CountryEntry("kg", "+996", "Kyrgyzstan", FlagDrawablesIdToMd.flagKg()),
        CountryEntry("kh", "+855", "Cambodia", FlagDrawablesIdToMd.flagKh()),
        CountryEntry("ki", "+686", "Kiribati", FlagDrawablesIdToMd.flagKi()),
        CountryEntry("km", "+269", "Comoros", FlagDrawablesIdToMd.flagKm()),
        CountryEntry("kn", "+1", "Saint Kitts and Nevis", FlagDrawablesIdToMd.flagKn()),
        CountryEntry("kp", "+850", "North Korea", FlagDrawablesIdToMd.flagKp()),
        CountryEntry("kr", "+82", "South Korea", FlagDrawablesIdToMd.flagKr()),
        CountryEntry("kw", "+965", "Kuwait", FlagDrawablesIdToMd.flagKw()),
        CountryEntry("ky", "+1", "Cayman Islands", FlagDrawablesIdToMd.flagKy()),
        CountryEntry("kz", "+7", "Kazakhstan", FlagDrawablesIdToMd.flagKz()),
        CountryEntry("la", "+856", "Lao People's Democratic Republic", FlagDrawablesIdToMd.flagLa()),
        CountryEntry("lb", "+961", "Lebanon", FlagDrawablesIdToMd.flagLb()),
        CountryEntry("lc", "+1", "Saint Lucia", FlagDrawablesIdToMd.flagLc()),
        CountryEntry("li", "+423", "Liechtenstein", FlagDrawablesIdToMd.flagLi()),
        CountryEntry("lk", "+94", "Sri Lanka", FlagDrawablesIdToMd.flagLk()),
        CountryEntry("lr", "+231", "Liberia", FlagDrawablesIdToMd.flagLr()),
        CountryEntry("ls", "+266", "Lesotho", FlagDrawablesIdToMd.flagLs()),
        CountryEntry("lt", "+370", "Lithuania", FlagDrawablesIdToMd.flagLt()),
        CountryEntry("lu", "+352", "Luxembourg", FlagDrawablesIdToMd.flagLu()),
        CountryEntry("lv", "+371", "Latvia", FlagDrawablesIdToMd.flagLv()),
        CountryEntry("ly", "+218", "Libya", FlagDrawablesIdToMd.flagLy()),
        CountryEntry("ma", "+212", "Morocco", FlagDrawablesIdToMd.flagMa()),
        CountryEntry("mc", "+377", "Monaco", FlagDrawablesIdToMd.flagMc()),
        CountryEntry("md", "+373", "Moldova, Republic Of", FlagDrawablesIdToMd.flagMd()),
        CountryEntry("me", "+382", "Montenegro", FlagDrawablesMeToUg.flagMe()),
        CountryEntry("mf", "+590", "Saint Martin", FlagDrawablesMeToUg.flagMf()),
        CountryEntry("mg", "+261", "Madagascar", FlagDrawablesMeToUg.flagMg()),
        CountryEntry("mh", "+692", "Marshall Islands", FlagDrawablesMeToUg.flagMh()),
        CountryEntry("mk", "+389", "Macedonia (FYROM)", FlagDrawablesMeToUg.flagMk()),
        CountryEntry("ml", "+223", "Mali", FlagDrawablesMeToUg.flagMl()),
        CountryEntry("mm", "+95", "Myanmar", FlagDrawablesMeToUg.flagMm()),
        CountryEntry("mn", "+976", "Mongolia", FlagDrawablesMeToUg.flagMn()),
        CountryEntry("mo", "+853", "Macau", FlagDrawablesMeToUg.flagMo()),
        CountryEntry("mp", "+1", "Northern Mariana Islands", FlagDrawablesMeToUg.flagMp()),
        CountryEntry("mq", "+596", "Martinique", FlagDrawablesMeToUg.flagMq()),
        CountryEntry("mr", "+222", "Mauritania", FlagDrawablesMeToUg.flagMr()),
        CountryEntry("ms", "+1", "Montserrat", FlagDrawablesMeToUg.flagMs()),
        CountryEntry("mt", "+356", "Malta", FlagDrawablesMeToUg.flagMt()),
        CountryEntry("mu", "+230", "Mauritius", FlagDrawablesMeToUg.flagMu()),
        CountryEntry("mv", "+960", "Maldives", FlagDrawablesMeToUg.flagMv()),
        CountryEntry("mw", "+265", "Malawi", FlagDrawablesMeToUg.flagMw()),
        CountryEntry("mx", "+52", "Mexico", FlagDrawablesMeToUg.flagMx()),
        CountryEntry("my", "+60", "Malaysia", FlagDrawablesMeToUg.flagMy()),
        CountryEntry("mz", "+258", "Mozambique", FlagDrawablesMeToUg.flagMz()),
        CountryEntry("na", "+264", "Namibia", FlagDrawablesMeToUg.flagNa()),
        CountryEntry("nc", "+687", "New Caledonia", FlagDrawablesMeToUg.flagNc()),
        CountryEntry("ne", "+227", "Niger", FlagDrawablesMeToUg.flagNe()),
        CountryEntry("nf", "+672", "Norfolk Islands", FlagDrawablesMeToUg.flagNf()),
        CountryEntry("ng", "+234", "Nigeria", FlagDrawablesMeToUg.flagNg()),
        CountryEntry("ni", "+505", "Nicaragua", FlagDrawablesMeToUg.flagNi()),
        CountryEntry("nl", "+31", "Netherlands", FlagDrawablesMeToUg.flagNl()),
        CountryEntry("no", "+47", "Norway", FlagDrawablesMeToUg.flagNo()),
        CountryEntry("np", "+977", "Nepal", FlagDrawablesMeToUg.flagNp()),
        CountryEntry("nr", "+674", "Nauru", FlagDrawablesMeToUg.flagNr()),
        CountryEntry("nu", "+683", "Niue", FlagDrawablesMeToUg.flagNu()),
        CountryEntry("nz", "+64", "New Zealand", FlagDrawablesMeToUg.flagNz()),
        CountryEntry("om", "+968", "Oman", FlagDrawablesMeToUg.flagOm()),
        CountryEntry("pa", "+507", "Panama", FlagDrawablesMeToUg.flagPa()),
        CountryEntry("pe", "+51", "Peru", FlagDrawablesMeToUg.flagPe()),
        CountryEntry("pf", "+689", "French Polynesia", FlagDrawablesMeToUg.flagPf()),
        CountryEntry("pg", "+675", "Papua New Guinea", FlagDrawablesMeToUg.flagPg()),
        CountryEntry("ph", "+63", "Philippines", FlagDrawablesMeToUg.flagPh()),
        CountryEntry("pk", "+92", "Pakistan", FlagDrawablesMeToUg.flagPk()),
        CountryEntry("pl", "+48", "Poland", FlagDrawablesMeToUg.flagPl()),
        CountryEntry("pm", "+508", "Saint Pierre And Miquelon", FlagDrawablesMeToUg.flagPm()),
        CountryEntry("pn", "+870", "Pitcairn Islands", FlagDrawablesMeToUg.flagPn()),
        CountryEntry("pr", "+1", "Puerto Rico", FlagDrawablesMeToUg.flagPr()),
        CountryEntry("ps", "+970", "Palestine", FlagDrawablesMeToUg.flagPs()),
        CountryEntry("pt", "+351", "Portugal", FlagDrawablesMeToUg.flagPt()),
        CountryEntry("pw", "+680", "Palau", FlagDrawablesMeToUg.flagPw()),
        CountryEntry("py", "+595", "Paraguay", FlagDrawablesMeToUg.flagPy()),
        CountryEntry("qa", "+974", "Qatar", FlagDrawablesMeToUg.flagQa()),
        CountryEntry("re", "+262", "Réunion", FlagDrawablesMeToUg.flagRe()),
        CountryEntry("ro", "+40", "Romania", FlagDrawablesMeToUg.flagRo()),
        CountryEntry("rs", "+381", "Serbia", FlagDrawablesMeToUg.flagRs()),
        CountryEntry("ru", "+7", "Russian Federation", FlagDrawablesMeToUg.flagRu()),
        CountryEntry("rw", "+250", "Rwanda", FlagDrawablesMeToUg.flagRw()),
        CountryEntry("sa", "+966", "Saudi Arabia", FlagDrawablesMeToUg.flagSa()),
        CountryEntry("sb", "+677", "Solomon Islands", FlagDrawablesMeToUg.flagSb()),
        CountryEntry("sc", "+248", "Seychelles", FlagDrawablesMeToUg.flagSc()),
        CountryEntry("sd", "+249", "Sudan", FlagDrawablesMeToUg.flagSd()),
        CountryEntry("se", "+46", "Sweden", FlagDrawablesMeToUg.flagSe()),
        CountryEntry("sg", "+65", "Singapore", FlagDrawablesMeToUg.flagSg()),
        CountryEntry("sh", "+290", "Saint Helena, Ascension And Tristan Da Cunha", FlagDrawablesMeToUg.flagSh()),
        CountryEntry("si", "+386", "Slovenia", FlagDrawablesMeToUg.flagSi()),
        CountryEntry("sk", "+421", "Slovakia", FlagDrawablesMeToUg.flagSk()),
        CountryEntry("sl", "+232", "Sierra Leone", FlagDrawablesMeToUg.flagSl()),
        CountryEntry("sm", "+378", "San Marino", FlagDrawablesMeToUg.flagSm()),
        CountryEntry("sn", "+221", "Senegal", FlagDrawablesMeToUg.flagSn()),
        CountryEntry("so", "+252", "Somalia", FlagDrawablesMeToUg.flagSo()),
        CountryEntry("sr", "+597", "Suriname", FlagDrawablesMeToUg.flagSr()),
        CountryEntry("ss", "+211", "South Sudan", FlagDrawablesMeToUg.flagSs()),
        CountryEntry("st", "+239", "Sao Tome And Principe", FlagDrawablesMeToUg.flagSt()),
        CountryEntry("sv", "+503", "El Salvador", FlagDrawablesMeToUg.flagSv()),
        CountryEntry("sx", "+1", "Sint Maarten", FlagDrawablesMeToUg.flagSx()),
        CountryEntry("sy", "+963", "Syrian Arab Republic", FlagDrawablesMeToUg.flagSy()),
        CountryEntry("sz", "+268", "Swaziland", FlagDrawablesMeToUg.flagSz()),
        CountryEntry("tc", "+1", "Turks and Caicos Islands", FlagDrawablesMeToUg.flagTc()),
        CountryEntry("td", "+235", "Chad", FlagDrawablesMeToUg.flagTd()),
        CountryEntry("tg", "+228", "Togo", FlagDrawablesMeToUg.flagTg()),
        CountryEntry("th", "+66", "Thailand", FlagDrawablesMeToUg.flagTh()),
        CountryEntry("tj", "+992", "Tajikistan", FlagDrawablesMeToUg.flagTj()),
        CountryEntry("tk", "+690", "Tokelau", FlagDrawablesMeToUg.flagTk()),
        CountryEntry("tl", "+670", "Timor-leste", FlagDrawablesMeToUg.flagTl()),
        CountryEntry("tm", "+993", "Turkmenistan", FlagDrawablesMeToUg.flagTm()),
        CountryEntry("tn", "+216", "Tunisia", FlagDrawablesMeToUg.flagTn()),
        CountryEntry("to", "+676", "Tonga", FlagDrawablesMeToUg.flagTo()),
        CountryEntry("tr", "+90", "Turkey", FlagDrawablesMeToUg.flagTr()),
        CountryEntry("tt", "+1", "Trinidad & Tobago", FlagDrawablesMeToUg.flagTt()),
        CountryEntry("tv", "+688", "Tuvalu", FlagDrawablesMeToUg.flagTv()),
        CountryEntry("tw", "+886", "Taiwan", FlagDrawablesMeToUg.flagTw()),
        CountryEntry("tz", "+255", "Tanzania, United Republic Of", FlagDrawablesMeToUg.flagTz()),
        CountryEntry("ua", "+380", "Ukraine", FlagDrawablesMeToUg.flagUa()),
        CountryEntry("ug", "+256", "Uganda", FlagDrawablesMeToUg.flagUg()),
        CountryEntry("us", "+1", "United States", FlagDrawablesUsToZw.flagUs()),
        CountryEntry("uy", "+598", "Uruguay", FlagDrawablesUsToZw.flagUy()),
        CountryEntry("uz", "+998", "Uzbekistan", FlagDrawablesUsToZw.flagUz()),
        CountryEntry("va", "+379", "Holy See (vatican City State)", FlagDrawablesUsToZw.flagVa()),
        CountryEntry("vc", "+1", "Saint Vincent & The Grenadines", FlagDrawablesUsToZw.flagVc()),
        CountryEntry("ve", "+58", "Venezuela, Bolivarian Republic Of", FlagDrawablesUsToZw.flagVe()),
        CountryEntry("vg", "+1", "British Virgin Islands", FlagDrawablesUsToZw.flagVg()),
        CountryEntry("vi", "+1", "US Virgin Islands", FlagDrawablesUsToZw.flagVi()),
        CountryEntry("vn", "+84", "Vietnam", FlagDrawablesUsToZw.flagVn()),
        CountryEntry("vu", "+678", "Vanuatu", FlagDrawablesUsToZw.flagVu()),
        CountryEntry("wf", "+681", "Wallis And Futuna", FlagDrawablesUsToZw.flagWf()),
        CountryEntry("ws", "+685", "Samoa", FlagDrawablesUsToZw.flagWs()),
        CountryEntry("xk", "+383", "Kosovo", FlagDrawablesUsToZw.flagXk()),
        CountryEntry("ye", "+967", "Yemen", FlagDrawablesUsToZw.flagYe()),
        CountryEntry("yt", "+262", "Mayotte", FlagDrawablesUsToZw.flagYt()),
        CountryEntry("za", "+27", "South Africa", FlagDrawablesUsToZw.flagZa()),
        CountryEntry("zm", "+260", "Zambia", FlagDrawablesUsToZw.flagZm()),
        CountryEntry("zw", "+263", "Zimbabwe", FlagDrawablesUsToZw.flagZw())
    ).sortedWith(DateComparator(10))
}
