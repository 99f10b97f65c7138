/*
 * Builds one LocalizedStrings instance that holds English text for labels, prompts, messages and a
 * few lists, and exposes it as AppStrings2.strings. The object's initializer runs once, on first
 * access to AppStrings2. The apply block fills in the instance before it is stored. Most entries
 * are single strings. A few are lists whose order or pairing carries meaning, such as month names
 * by position and permission texts keyed by PermissionType. Nothing here formats or checks input;
 * some values are fragments, with a trailing space or a prefix, that become part of longer text.
 */
package app.localization

import com.soldenor.core.permissions.PermissionType

/**
 * As a Kotlin object, AppStrings2 has exactly one instance per process, so strings is built once
 * and every reader shares the same LocalizedStrings.
 */
object AppStrings2 {
    /**
     * apply runs the block with the new LocalizedStrings as its implicit receiver and then returns
     * that same instance, so strings holds it fully populated. The properties assigned below must
     * be writable for these assignments to compile, so any holder of strings can change a value
     * and all other readers will see the change. The val stops only reassignment of strings
     * itself.
     */
    val strings= LocalizedStrings().apply {
        processingPaymentMessage="Please wait while we process your payment"
expired="Expired"
overallProgress="Overall Progress"
appetite="Appetite"
hydration="Hydration"
engagement="Engagement"
learningProgress="Learning Progress"
skillsProgress="Skills Progress"
toiletProgress="Toilet Progress"
moodAndSocial="Mood & Social"
socialInteraction="Social Interaction"
recommendations="Recommendations"
tryNow="Try Now"
thinking="Thinking"
analyzing="Analyzing"
preparing="Preparing"
complete="Complete"
noRecommendations="No recommendations available"
kidzAiAssistant="KidzAI Assistant"
dailyReportAnalysis="Daily Report Analysis"
        // The emoji are ordinary characters in the literal, so they count toward the string's
        // length and are rendered by the display font.
        kidzAiTagline="📊 KidzAI – Smarter Learning for Brighter Futures!"
        kidzAiDescription="KidzAI tailors learning to your child’s style, tracks their progress, and offers personalized growth recommendations. 🌟"
        // This is a prefix, not a whole label; any order identifier is appended after the dash.
        orderPrefix="#ORD-"
        viewDetails="View Details"
        date="Date"
        purchasedItems="Purchased items"
        // am and pm hold only the day-period markers; no time formatting happens in this file.
        am="AM"
        pm="PM"
        wasApplied="was applied"
        enjoyingObbeRex="Enjoying ObbeRex?"
        reviewRequest="Help Us Grow and Enhance your App by leaving a review"
        loveObbeRex="Love ObbeRex"
        soldOut="Sold Out"
        free="Free"
        egp="EGP"
        tickets="Tickets"
        processingOrderMessage="Please wait while we process your order"
        myOrders="My Orders"
        cart="Cart"
        promoCode="Promo Code"
        enterPromoCode="Enter Promo Code"
        pay="Pay"
        cartEmpty = "Your cart is empty"
        cartSummary = "Cart Summary"
        checkout = "Checkout"
        total = "Total"
        noOrdersYet = "No Orders Yet!"
        shopping = "Shopping"

        // Although the property is named referralCode, its text is "Nursery code"; the displayed
        // wording comes from the value, not from the name.
        nursery = "Nursery"
        referralCode = "Nursery code"
            // The deeper indentation has no effect: these lines still assign properties of the
            // same receiver inside apply.
            publicLabel = "Public"
            classLabel = "Class"
            downloadVideoNotSupported = "Download video not supported yet"
            notifyParentsPrompt = "Notify parents with this post?"
        timeToUpdate = "Time To Update!"
        updateDescription =
            "We added lots of new features and fix some bugs to make your experience as smooth as possible."
        home = "Home"
        profile = "Profile"
        invalidEmail = "Invalid Email"


        // somethingWentWrong and somethingWentWrongError hold identical text but are separate
        // properties, so editing one leaves the other unchanged.
        somethingWentWrong = "Something went wrong"

        phoneNumber = "Phone number"
        verifyPhoneNotice = "You should verify your phone, to be able to use this account."
        phoneCountryCodeError =
            "Phone number must not contain country code, please remove country code."


        from = "From"
        to = "To"
        hours = "Hours"
        noWorkingHours = "No working hours added yet"
        termsAndConditions = "Terms & Conditions"

         // The text keeps the hyphen, "Log-Out", which differs from the "logout" wording in
         // confirmLogout.
         logOut = "Log-Out"
       
    subjects="Subjects"
        addReport="Add Report"
        send="Send"

        selectAll = "Select All"

        cancel = "Cancel"
        confirmCancel = "Are you sure, you want to cancel ?"
        confirmLogout = "Are you sure you want to logout?"
        confirmExitNursery = "Are you sure you want to exit your nursery?"
        // The value ends with a space after "to", so any name joined after it is already
        // separated. Trimming this string would run the two words together.
        confirmAddImages = "Are you sure you want to add images to "

        somethingWentWrongError="Something went wrong"
        reports = "Reports"
        connectionLost = "Connection Lost"
        retry = "Retry"
        next = "Next"
        mood = "Mood"
        attitude = "Attitude"

        activities = "Activities"
        noActivitiesForDay = "No activities added at that day."
        noMainInfoForDay = "No main information added at that day."
        typeMessage = "Type a message"
        longPressToCopy = "Long press on message to copy it."
        teacherComment = "Teacher Comment"
        parentComment = "Parent Comment"
        yes = "yes"
        answerNo = "No"
        applicationQuestion = "Was the child enrolled in another nursery before?"
        ok = "OK"
        noReportDataSelected = "You didn't add or select report data."
        noReportsYet = "No reports added yet."
        connectionLostRetry = "Your connection was lost Please try again"
        noResultsFound = "Not results found"

        password = "Password"
        // The "\n" breaks the message into two lines at that point. The space before it stays at
        // the end of the first line.
        verificationCodeSent = "Verification Code was sent to \nplease Check your phone"
        // The value holds only the visible letters. Its length is therefore 5, and it compares
        // equal to the plain string "Email".
        email = "Email"
        confirmPassword = "Confirm Password"
        // The 8 is only part of the wording; nothing in this file enforces a minimum length. The
        // text must be edited by hand if the rule it describes changes.
        passwordTooShort = "Password must be at least 8 digits"
        passwordsNotIdentical = "Password  and Confirm Password are not identical"
        invalidCodeMessage = "It seems that code is invalid or expired.\nPlease try again"


        update = "UPDATE"
        notNow = "Not now"
incorrectPassword="Incorrect Password"
reportSent = "Report has been sent successfully"
        chatCreated = "Chat has been created successfully"
        noEventsYet = "No Events Added yet."
        events = "Events"
        notifications = "Notifications"
        toilet = "Toilet"
        times = "Times"
        writeComment = "Write a comment"
        noCommentsFound = "No comments found"
        commentAdded = "Comment was added successfully"
        reactionAdded = "Reaction was added successfully"
        medicine = "Medicine"

        timetable = "Timetable"
        noTimetableYet = "No timetable added yet."
        current = "Current"

        discard = "Discard"
        selectGrade = "Select Grade"
        startDate = "Start Date"
        grades = "Grades"
        selectStudentsFirst = "Select students first"
        attachments = "Attachments"
        view = "View"
        viewAll = "View All"
        likes = "Likes"
        noAddress = "No Address added"
        noClassYet = "There is  no class added yet"
        done = "Done"
        grade = "Grade"
        create = "Create"

        exit = "Exit"
        notLinkedToNursery = "You are not linked to nursery."
        teacher = "Teacher"
        parent = "Parent"
        firstName = "First Name"
        lastName = "Last Name"
        requestSent = "Your request has been sent"
        askAdminLinkTeachers =
            "Ask your Your academy admin to link your teachers to the class.\nTo be able to contact with them"
        askAdminLinkParents =
            "Ask your Your academy admin to link your (parent/students) to the class.\nTo be able to contact with them"
        completeProfile = "Complete your profile data"
        selectTime = "Select Time"
        enterTime = "Enter Time"
        classes = "Classes"
        noClassesLinked = "No classes linked to this user"

        className = "Class Name"
        enterFirstName = "Enter First Name"
        enterLastName = "Enter Last Name"
        invalidPhoneNumber = "Invalid phone number"
        localeMismatchError = "Enter the phone number without the country code"
        identifyBirthDate = "Identify birthDate"
        gender = "Gender"
        male = "Male"
        female = "Female"
        selectGender = "Select Gender"
        noChildrenAskAdmin =
            "you have no children linked to you ask your academy admin to link your children."
        noChildrenLinked = "No children linked to this account"
        noParentsLinked = "No parents linked to this child"
        noChildrenInClass = "No children linked to this class"
        homework = "Homework"
        filter = "Filter"
        resetAll = "Reset All"
        apply = "Apply"

        age = "Age"
        months = "Months"
        years = "Years"
        month = "Month"
        year = "Year"
        social = "Social"
        // The leading space is part of the value, so less shows " Less". The space separates it
        // from text placed directly before it.
        less=" Less"
        features = "Features"
        selectCountry = "Select Country"
        selectCity = "Select City"
        city = "City"
        selectDistrict = "Select District"
        district = "District"
        selectCityFirst = "Please select city first"
        completeToiletInfo = "Please Complete Toilet Info"
        completeNapTimesInfo = "Please Complete NapTimes Info"
        noSelectionFound = "No selection found."
        // The limits of 25 images and 5 chats exist here only as text, so changing a limit
        // elsewhere does not update these messages.
        maxDownloadSelection = "Max selection to download is 25 image"
        maxShareChats = "You can only share with up to 5 chats"
        gallery = "Gallery"
        downloadedSuccessfully =
            "Downloaded Successfully you can find your images at Gallery"
        accountSuspended = "Account has been suspended please ask your admin to contact us."
        language = "Language"
        emailOrPhoneRegistered =
            "Email or Phone may be registered before.\n If you registered before try to login."
        select = "Select"
        upload = "Upload"
        addAlbumTitle = "Please add album title"
        selectClassOrEvent = "Please select (class or event) to your album"
        selectionLabel = "Class / Event"
        imagesUploaded = "Images uploaded successfully"

        addNote = "Add Note"

        learnedToday = "What they have learned today"
        skillsAcquired = "Skills they have acquired"

        mainInfo = "Main Info"
        status = "Status"
        napTimes = "Nap Times"
        delete = "Delete"
        reportDeleted = "Report Deleted Successfully"

        confirmDeleteReport = "Are you sure you want to delete this report?"
        confirmDeleteImages = "Are you sure you want to delete these images?"


        addImages="Add Images"
        save = "Save"
        noChange = "There is no change"
        info = "Info"
        edit = "Edit"

        updatedSuccessfully = "Updated Successfully"
        noInvoicesYet = "No invoices added yet."
        invoices = "Invoices"
        // totalLabel carries a colon and a trailing space so an amount can follow directly. total
        // and totalAmount both hold the plain word "Total" as separate properties.
        totalLabel = "Total: "
        subTotal = "Sub Total"
        totalAmount = "Total"
        partialPaid = "Partial Paid"

        paid = "Paid"
        on = "On"
        attendance = "Attendance"
        selectDate = "Select Date"
        presence = "Presence"
        absence = "Absence"
        unknown = "Unknown"
        none = "None"
        attendanceReported = "Attendance reported successfully"
        newLabel = "New"
        allClasses = "All Classes"
        notes = "Notes"
        selectAttendanceStatus = "Select attendance status"
        albums = "Albums"
        noAlbumsYet = "No albums added yet."
        selected = "Selected"
        albumTitle = "Album Title"
        albumFor = "Album For:"
        type = "Type"
        aboutObbeRex = "About ObbeRex"
        success = "Success"
        selectStatus = "Select Status"
        halfDay = "Half Day"


        // These relative-time labels run from most recent to oldest: today, yesterday, a few days,
        // then one to three weeks, then one and two months. The thresholds between them are not
        // defined here.
        today = "Today"
        yesterday = "Yesterday"
        fewDaysAgo = "A few days ago"
        aboutWeekAgo = "About a week ago"
        aboutTwoWeeksAgo = "About two weeks ago"
        aboutThreeWeeksAgo = "About three weeks ago"
        aboutMonthAgo = "About a month ago"
        aboutTwoMonthsAgo = "About two months ago"

        birthDate = "BirthDate"

        welcomeFollowUp = "Welcome! Let's follow up your kid"

        myKids = "My Kids"

        comments = "Comments"
        food = "Food"
        drinks = "Drinks"
        noDataAdded = "No Data Added"
        dailyLearn = "Daily Learn"

        noAccountPrompt = "Don't have account?"
        register = "Register"

        addStory = "Add Story"
        contactUs = "Contact Us"
        stories = "Stories"
        children = "Children"
        noChildrenOnAccount = "No children linked to this account"

        childrenPhotos = "Children Photos"
        selectImages = "Select images"
        selectVideo = "Select Video"
        imagesDeleted = "Images deleted successfully"
        storyCreated = "Story created successfully"

        applyToNursery = "Apply to Nursery"
        childName = "Child Name"
        completeChildData = "Complete your child data"
        // mainInfoSection repeats the text of mainInfo. The two are independent, so a wording
        // change must be made to both to keep them matching.
        mainInfoSection = "Main Info"
        addChildName = "Add your child name"
        addValidContactNumber = "Please add valid contact number"
        addFatherName = "Please add father name"
        addMotherName = "Please add mother name"
        addFatherJob = "Please add father's job"
        addMotherJob = "Please add mother's job"

        contactPhoneNumber = "Contact Phone Number"
        fatherName = "Father Name"
        motherName = "Mother Name"
        fullAddress = "Full Address"
        completeParentsData = "Complete Parents Data"
        fatherJob = "Father's Job"
        motherJob = "Mother's Job"
        // The "\n" puts the example on its own line beneath the optional-note prompt.
        nurseryNoteHint="Add note for nursery(optional) \n- For example: Ask for a specific course or activity"
        sendApplication="Send Application"
        courses = "Courses"
            discount = "Discount"
            addPromoCodeOptional = "Add promo code(Optional)"
            addPromoCode = "Add promo code"
            images="Images"
            media = "Media"



        noOffersYet = "No offers added yet."
        offers = "Offers"

        copy = "Copy"
        settings = "Settings"
        // The bracketed "(channel book)" is part of the label text and appears wherever
        // dailyReport is shown.
        dailyReport = "Daily Report (channel book)"
        photos = "Photos"
        diseaseQuestion = "Does (he/she) suffer from any disease?"
        allergyQuestion = "Does (he/she) have a certain type of allergy?"

        count = "Count"
        ratio = "Ratio"
        // noneOption duplicates none; both are assigned "None" separately.
        noneOption = "None"

        applications = "Applications"
        approved = "Approved"
        attendAt = "Attend At:"
        leaveAt = "Leave At:"
        chooseSafetyTime = "Choose the time to notify the parent of his child safety."
        // dashes is the two-character string "--". It is kept as its own property rather than
        // written inline.
        dashes = "--"

        optional = "Optional"
        change = "Change"

        createNewContent = "Create New Content"
        selectedClassLabel = "Selected class:"
        addFile = "Add File"
        assessmentAdded = "Assessment added successfully"
        assessments = "Assessments"
        noAssessmentYet = "No assessment added yet."

        invalidData = "Invalid data"
        
         // The leading space before sessionExpired is indentation only and does not enter the
         // string.
         sessionExpired = "Your session has expired. Please log in again to continue using the app."

        menu = "Menu"
        followFacebook="Follow Us on Facebook"
        followInstagram="Follow Us on Instagram"
lastEdit="Last edit"

image="Image"


        chats="Chats"
        newChat="New Chat"
        chatWithTeacher="Chat with teacher"
        chatWithParent="Chat with parent"
        noChatsYet="No chats added yet"

        viewChildren="View children"
        viewProfile="View Profile"
        uploadedSuccessfully="Uploaded successfully"
uploadFailed="Failed to upload some photos"
        uploading="Uploading"
        preparingVideo="Preparing video to upload"
        preparingDots="Preparing..."
postFor="Post For"
        addCaption="Add caption"
        joinNow="Join Now"
        addPost="Add Post"
        allowParentComments="Allow parents to comment"
        commentsClosed="Comments are closed to this post"
        anotherVideoInProgress="Another video is in progress, please wait until it is finished."
        noMediaAdded="No Media Added."
        postEmpty="Post is empty"
        noImagesFound="No Images Found"
        postUploaded="Your post is uploaded successfully"
        uploadCanceled="Uploading was canceled"
        uploadingAnotherVideo="Uploading another video, please wait until it is finished"
        showOnMaps="Show On Maps"
        bookNow="Book Now"
        post="Post"
        confirmDelete="Are you sure You want to delete?"
        deletedSuccessfully="Deleted successfully"
        showMore="Show More..."
posts="Posts"
        myPosts="My Posts"

        // egpCurrency and egp both hold "EGP"; changing one does not update the other.
        egpCurrency="EGP"
        reportBlock ="Report/Block"
        other = "Other"

        childInNurseryQuestion = "Is your child already in the nursery?"
        yesFollow = "Yes and i want to follow"
        noSubscribe = "No i want to know about the nursery and subscribe and join my child."
        quantity = "Quantity"
        maybeLater = "Maybe later"
        writeFeedback = "Write your feedback"
        reviewPrompt = "Give a review to help us improve your kid's experience at our nursery."
        reviews = "Reviews"
        addReview = "Add Review"
        thanksFeedback = "Thanks for your feedback"
        hideName = "Hide my name"
        hide = "Hide"
        noReviewsYet = "There are no reviews about this nursery yet."
        // reviewsTitle and reviews carry the same text under two property names.
        reviewsTitle = "Reviews"
        seeAll = "See All"
        participant = "Participant"

    // policyParents and policyObbeRex state the same eligibility rule. The second adds a line
    // break after its opening clause.
    policyParents = "To provide authentic feedback for parents only parents who currently attend or have previously attended the nursery are eligible to review it. This also prevents any fake reviews."
    policyObbeRex = "According to ObbeRex Policy\n only parents who currently attend or have previously attended the nursery are eligible to review it. This also prevents any fake reviews."

    // From here to the end, the shallower indentation is still inside the apply block. Its closing
    // brace comes only after monthNames, so these assignments also target the LocalizedStrings
    // receiver.
    smart = "Smart"

    // onboardingPoints is a three-item list, read in the order written. The "6 hours" figure lives
    // only in this text.
    onboardingPoints = listOf(
        "All data and reports will be extracted within 6 hours",
        "Setup ObbeRex Nursery account",
        "Intensive system-training for your entire team"
    )

    // The six entries alternate: positions 0, 2 and 4 describe a difficulty, and positions 1, 3
    // and 5 give the matching improvement. For example, entry 2 about three weekly meetings is
    // answered by entry 3 about one weekly meeting, so inserting or reordering items breaks these
    // pairs.
    currentProblems = listOf(
        "It take days to coordinating with parents or receiving updates from them regarding their child's status.",
        "Parents have daily updates on their child's status with just one click.",
        "Frequent meetings with teachers to monitor the educational process takes 3 meetings Weekly.",
        "Cut no. of meetings to 1 weekly meeting.",
        "Application days can be a busy period for receiving parents and filtering applications.",
        "The pressure is reduced by approximately 50% and we can receive applications in one central location."
    )

    // Two entries in the same order as currentProblems: the difficulty first, then its improvement
    // at index 1.
    staffPerformanceProblems = listOf(
        "difficulty of daily follow-up the staff performance in each classroom",
        "We can track the performance of all nursery classrooms and teachers from a single screen"
    )

    // Index 0 is the paper-based problem and index 1 is the real-time report answer, following the
    // same two-step pattern.
    communicationProblems = listOf(
        "Paper-based communication through the messaging log",
        "Real-time reports are automatically accumulated into a single daily report solving all the old problems"
    )

    // Unlike the lists above, these three entries are all topics with no paired answers, so they
    // do not alternate.
    adminProblems = listOf(
        "The administrative tasks time",
        "Follow-up on classroom performance",
        "Communicating with parents"
    )

    governorate = "Governorate"
    contactSoon = "We will contact you as soon as possible."
searchPrompt = "What are you searching for?"
    signInFirst = "Please, SignIn first"
    // eventsLabel repeats the text of events as a separate property.
    eventsLabel = "Events"
    price = "Price"
    attending = "Attending"
    rejected = "Rejected"
    pending = "Pending"
    signIn = "Sign In"

    verify = "Verify"
    verification = "Verification"
    // The string has no trailing space or colon, so anything shown after it needs its own
    // separator.
    codeSentTo = "Code has been sent to"
    verifyPhonePrompt = "Please verify your phone number"
    forgotPassword = "Forgot Password?"
    otpPrompt = "We will send otp to your phone number by sms or whatsapp"
    proceed = "Proceed"
    requestTooOften = "Request one before many times"
    fileTooLarge = "File is too large"
    continueAsGuest = "Continue As Guest"
    deleteAccount = "Delete Account"
    // The "\n" splits the warning so the final confirmation question starts on a new line.
    deleteAccountWarning =
        "By Deleting your account, All data related to this account will be deleted,and you won't be able to access again.\nAre you sure you want to delete?"

    termsAcceptance = "By using ObbeRex, you are accepting terms & conditions."
    textCopied = "Text copied"

    unauthorizedProfile = "Unauthorized to view this profile, or maybe account deleted."

    // Each Pair links a PermissionType to its request text, and each of the five listed types
    // appears once, with NONE last. Because the other permission lists use a different order, the
    // key ties the texts together, not the position. For example, CAMERA is at index 1 here but at
    // index 3 in permissionNames.
    permissionMessages = listOf(
        Pair(
            PermissionType.MicroPhone,
            "This permission is needed to access your microphone. Please grant the permission."
        ),
        Pair(
            PermissionType.CAMERA,
            "This permission is needed to access your camera. Please grant the permission."
        ),
        Pair(
            PermissionType.GALLERY,
            "This permission is needed to access your gallery. Please grant the permission."
        ),
        Pair(
            PermissionType.BLUETOOTH,
            "This permission is needed to access your bluetooth. Please grant the permission."
        ),
        Pair(PermissionType.NONE, "")
    )

    // This list orders its types as MicroPhone, BLUETOOTH, GALLERY, CAMERA, NONE, which differs
    // from permissionMessages. Entries at the same index in the two lists can therefore belong to
    // different permissions.
    permissionNames = listOf(
        Pair(PermissionType.MicroPhone, "Record Audio permission"),
        Pair(PermissionType.BLUETOOTH, "Bluetooth permission"),
        Pair(PermissionType.GALLERY, "Gallery permission"),
        Pair(PermissionType.CAMERA, "Camera permission"),
        Pair(PermissionType.NONE, "")
    )

    // This list follows the same type order as permissionNames. Each text adds "in app settings",
    // and the microphone text speaks of audio record rather than microphone.
    permissionSettingsMessages = listOf(
        Pair(
            PermissionType.MicroPhone,
            "This permission is needed to access your audio record. Please grant the permission in app settings."
        ),
        Pair(
            PermissionType.BLUETOOTH,
            "This permission is needed to access your bluetooth. Please grant the permission in app settings."
        ),
        Pair(
            PermissionType.GALLERY,
            "This permission is needed to access your gallery. Please grant the permission in app settings."
        ),
        Pair(
            PermissionType.CAMERA,
            "This permission is needed to access your camera. Please grant the permission in app settings."
        ),
        Pair(PermissionType.NONE, "")
    )

    // These media and recording labels are plain strings; recording already includes its trailing
    // ellipsis.
    video = "Video"
    voiceMessage = "Voice Message"
    recording = "Recording..."
    recordReady = "Record is ready"
    admin = "Admin"

    // The twelve names are held by zero-based position, so a month numbered 1 to 12 sits one place
    // earlier. For example, month 3 is at index 2, which is "March". Index 12 is out of range.
    monthNames = listOf(
        "January",
        "February",
        "March",
        "April",
        "May",
        "June",
        "July",
        "August",
        "September",
        "October",
        "November",
        "December"
    )
    }
}
