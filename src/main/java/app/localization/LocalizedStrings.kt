/*
 * Keeps the app's UI text as mutable String and List properties of one object and gives many of
 * them several names. Each base field has its own storage and an initial value, while each alias,
 * written as `var x by this::y`, has no storage and reads and writes its target through a bound
 * property reference, since Kotlin lets a property reference act as a delegate. Whatever fills an
 * instance may therefore set a text under any of its names, and a screen reading any other name
 * gets the same text. The companion's strings property reads and writes the current table through
 * theme.LocalizedStrings, so callers reach the active language without holding an instance.
 */
package app.localization

import com.soldenor.core.permissions.PermissionType

/**
 * One language's text table. AppStrings (Arabic) and AppStrings2 (English) fill one instance each;
 * where the two tables name the same text differently, the Arabic name is an alias of the English
 * one, so that a screen reads the same text under either name in both languages.
 */
open class LocalizedStrings {
    /**
     * Base String fields start as empty text, and their getters read only their own storage, so a
     * text that nothing assigns after construction stays empty on screen. This field is also
     * reached as pleaseWaitPaymentProcessing, further down.
     */
    var processingPaymentMessage: String = ""
    var applicationQuestion: String = ""
    var answerNo: String = ""
    var expired: String = ""
    var overallProgress: String = ""
    var appetite: String = ""
    var hydration: String = ""
    var engagement: String = ""
    var learningProgress: String = ""
    var skillsProgress: String = ""
    var toiletProgress: String = ""
    var moodAndSocial: String = ""
    var socialInteraction: String = ""
    var recommendations: String = ""
    var tryNow: String = ""
    var thinking: String = ""
    var analyzing: String = ""
    var preparing: String = ""
    var complete: String = ""
    var noRecommendations: String = ""
    var kidzAiAssistant: String = ""
    var dailyReportAnalysis: String = ""
    var kidzAiTagline: String = ""
    var kidzAiDescription: String = ""
    /**
     * Plain base field with no alias of its own; it is separate from orders, which forwards to
     * purchasedItems, so setting one of these leaves the other unchanged.
     */
    var orderPrefix: String = ""
    var viewDetails: String = ""
    var date: String = ""
    var purchasedItems: String = ""
    var am: String = ""
    var pm: String = ""
    var wasApplied: String = ""
    var enjoyingObbeRex: String = ""
    var reviewRequest: String = ""
    var loveObbeRex: String = ""
    var soldOut: String = ""
    var free: String = ""
    /**
     * egp, egpCurrency and pounds are three separate base fields, so each needs its own text; only
     * egpCurrency is reached through the currency and unitSuffix aliases.
     */
    var egp: String = ""
    var tickets: String = ""
    var processingOrderMessage: String = ""
    var myOrders: String = ""
    var cart: String = ""
    var promoCode: String = ""
    var enterPromoCode: String = ""
    var pay: String = ""
    var cartEmpty: String = ""
    var cartSummary: String = ""
    var checkout: String = ""
    var total: String = ""
    var noOrdersYet: String = ""
    var shopping: String = ""
    var nursery: String = ""
    var referralCode: String = ""
    var publicLabel: String = ""
    var classLabel: String = ""
    var downloadVideoNotSupported: String = ""
    var notifyParentsPrompt: String = ""
    var timeToUpdate: String = ""
    var updateDescription: String = ""
    var home: String = ""
    var profile: String = ""
    var invalidEmail: String = ""
    /**
     * Base of the largest alias group in the class: badRequestError, defaultErrorMessage and
     * genericError all forward here. somethingWentWrongError below is a different field with its
     * own aliases, so the two error texts can differ.
     */
    var somethingWentWrong: String = ""
    var phoneNumber: String = ""
    var verifyPhoneNotice: String = ""
    var phoneCountryCodeError: String = ""
    var from: String = ""
    var to: String = ""
    var hours: String = ""
    var noWorkingHours: String = ""
    var termsAndConditions: String = ""
    var logOut: String = ""
    var subjects: String = ""
    var addReport: String = ""
    var send: String = ""
    var selectAll: String = ""
    var cancel: String = ""
    var confirmCancel: String = ""
    var confirmLogout: String = ""
    var confirmExitNursery: String = ""
    var confirmAddImages: String = ""
    /**
     * Reached as somethingWentWrong2 and errorDialogTitle; a table that assigns only
     * somethingWentWrong leaves the error dialog title at its own value.
     */
    var somethingWentWrongError: String = ""
    var reports: String = ""
    var connectionLost: String = ""
    var retry: String = ""
    var next: String = ""
    var mood: String = ""
    var attitude: String = ""
    var activities: String = ""
    var noActivitiesForDay: String = ""
    var noMainInfoForDay: String = ""
    var typeMessage: String = ""
    var longPressToCopy: String = ""
    var teacherComment: String = ""
    var parentComment: String = ""
    var yes: String = ""
    var ok: String = ""
    var noReportDataSelected: String = ""
    var noReportsYet: String = ""
    var connectionLostRetry: String = ""
    var noResultsFound: String = ""
    var password: String = ""
    var verificationCodeSent: String = ""
    var email: String = ""
    var confirmPassword: String = ""
    var passwordTooShort: String = ""
    var passwordsNotIdentical: String = ""
    var invalidCodeMessage: String = ""
    var update: String = ""
    var notNow: String = ""
    var incorrectPassword: String = ""
    var reportSent: String = ""
    var chatCreated: String = ""
    var noEventsYet: String = ""
    var events: String = ""
    var notifications: String = ""
    var toilet: String = ""
    var times: String = ""
    var writeComment: String = ""
    var noCommentsFound: String = ""
    var commentAdded: String = ""
    var reactionAdded: String = ""
    var medicine: String = ""
    var timetable: String = ""
    var noTimetableYet: String = ""
    var current: String = ""
    var discard: String = ""
    var selectGrade: String = ""
    var startDate: String = ""
    var grades: String = ""
    var selectStudentsFirst: String = ""
    var attachments: String = ""
    var view: String = ""
    var viewAll: String = ""
    var likes: String = ""
    var noAddress: String = ""
    var noClassYet: String = ""
    var done: String = ""
    var grade: String = ""
    var create: String = ""
    var exit: String = ""
    var notLinkedToNursery: String = ""
    var teacher: String = ""
    var parent: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var requestSent: String = ""
    var askAdminLinkTeachers: String = ""
    var askAdminLinkParents: String = ""
    var completeProfile: String = ""
    var selectTime: String = ""
    var enterTime: String = ""
    var classes: String = ""
    var noClassesLinked: String = ""
    var className: String = ""
    var enterFirstName: String = ""
    var enterLastName: String = ""
    var invalidPhoneNumber: String = ""
    var localeMismatchError: String = ""
    var identifyBirthDate: String = ""
    var gender: String = ""
    var male: String = ""
    var female: String = ""
    var selectGender: String = ""
    var noChildrenAskAdmin: String = ""
    var noChildrenLinked: String = ""
    var noParentsLinked: String = ""
    var noChildrenInClass: String = ""
    var homework: String = ""
    var filter: String = ""
    var resetAll: String = ""
    var apply: String = ""
    var age: String = ""
    var months: String = ""
    var years: String = ""
    var month: String = ""
    var year: String = ""
    var social: String = ""
    var less: String = ""
    var features: String = ""
    var selectCountry: String = ""
    var selectCity: String = ""
    var city: String = ""
    var selectDistrict: String = ""
    var district: String = ""
    var selectCityFirst: String = ""
    var completeToiletInfo: String = ""
    var completeNapTimesInfo: String = ""
    var noSelectionFound: String = ""
    var maxDownloadSelection: String = ""
    var maxShareChats: String = ""
    var gallery: String = ""
    var downloadedSuccessfully: String = ""
    var accountSuspended: String = ""
    var language: String = ""
    var emailOrPhoneRegistered: String = ""
    var select: String = ""
    var upload: String = ""
    var addAlbumTitle: String = ""
    var selectClassOrEvent: String = ""
    var imagesUploaded: String = ""
    var addNote: String = ""
    var learnedToday: String = ""
    var skillsAcquired: String = ""
    var mainInfo: String = ""
    var status: String = ""
    var napTimes: String = ""
    var delete: String = ""
    var reportDeleted: String = ""
    var confirmDeleteReport: String = ""
    var confirmDeleteImages: String = ""
    var addImages: String = ""
    var save: String = ""
    var noChange: String = ""
    var info: String = ""
    var edit: String = ""
    var updatedSuccessfully: String = ""
    var noInvoicesYet: String = ""
    var invoices: String = ""
    var totalLabel: String = ""
    var subTotal: String = ""
    var totalAmount: String = ""
    var partialPaid: String = ""
    var paid: String = ""
    var on: String = ""
    var attendance: String = ""
    var selectDate: String = ""
    var presence: String = ""
    var absence: String = ""
    var none: String = ""
    var attendanceReported: String = ""
    var newLabel: String = ""
    var allClasses: String = ""
    var notes: String = ""
    var selectAttendanceStatus: String = ""
    var albums: String = ""
    var noAlbumsYet: String = ""
    var selected: String = ""
    var albumTitle: String = ""
    var albumFor: String = ""
    var aboutObbeRex: String = ""
    var success: String = ""
    var selectStatus: String = ""
    var halfDay: String = ""
    var today: String = ""
    var yesterday: String = ""
    var fewDaysAgo: String = ""
    var aboutWeekAgo: String = ""
    var aboutTwoWeeksAgo: String = ""
    var aboutThreeWeeksAgo: String = ""
    var aboutMonthAgo: String = ""
    var aboutTwoMonthsAgo: String = ""
    var birthDate: String = ""
    var welcomeFollowUp: String = ""
    var myKids: String = ""
    var comments: String = ""
    var food: String = ""
    var drinks: String = ""
    var noDataAdded: String = ""
    var dailyLearn: String = ""
    var noAccountPrompt: String = ""
    var register: String = ""
    var addStory: String = ""
    var contactUs: String = ""
    var stories: String = ""
    var children: String = ""
    var noChildrenOnAccount: String = ""
    var childrenPhotos: String = ""
    var selectImages: String = ""
    var selectVideo: String = ""
    var imagesDeleted: String = ""
    var storyCreated: String = ""
    var applyToNursery: String = ""
    var childName: String = ""
    var completeChildData: String = ""
    var mainInfoSection: String = ""
    var addChildName: String = ""
    var addValidContactNumber: String = ""
    var addFatherName: String = ""
    var addMotherName: String = ""
    var addFatherJob: String = ""
    var addMotherJob: String = ""
    var contactPhoneNumber: String = ""
    var fatherName: String = ""
    var motherName: String = ""
    var fullAddress: String = ""
    var completeParentsData: String = ""
    var fatherJob: String = ""
    var motherJob: String = ""
    var nurseryNoteHint: String = ""
    var sendApplication: String = ""
    var courses: String = ""
    var discount: String = ""
    var addPromoCodeOptional: String = ""
    var addPromoCode: String = ""
    var images: String = ""
    var media: String = ""
    var noOffersYet: String = ""
    var offers: String = ""
    var copy: String = ""
    var settings: String = ""
    var dailyReport: String = ""
    var photos: String = ""
    var diseaseQuestion: String = ""
    var allergyQuestion: String = ""
    var count: String = ""
    var ratio: String = ""
    var noneOption: String = ""
    var applications: String = ""
    var approved: String = ""
    var attendAt: String = ""
    var leaveAt: String = ""
    var chooseSafetyTime: String = ""
    var dashes: String = ""
    var optional: String = ""
    var change: String = ""
    var createNewContent: String = ""
    var selectedClassLabel: String = ""
    var addFile: String = ""
    var assessmentAdded: String = ""
    var assessments: String = ""
    var noAssessmentYet: String = ""
    var invalidData: String = ""
    var sessionExpired: String = ""
    var menu: String = ""
    var followFacebook: String = ""
    var followInstagram: String = ""
    var lastEdit: String = ""
    var image: String = ""
    var chats: String = ""
    var newChat: String = ""
    var chatWithTeacher: String = ""
    var chatWithParent: String = ""
    var noChatsYet: String = ""
    var viewChildren: String = ""
    var viewProfile: String = ""
    var uploadedSuccessfully: String = ""
    var uploadFailed: String = ""
    var uploading: String = ""
    var preparingVideo: String = ""
    var preparingDots: String = ""
    var postFor: String = ""
    var addCaption: String = ""
    var joinNow: String = ""
    var addPost: String = ""
    var allowParentComments: String = ""
    var commentsClosed: String = ""
    var anotherVideoInProgress: String = ""
    var noMediaAdded: String = ""
    var postEmpty: String = ""
    var noImagesFound: String = ""
    var postUploaded: String = ""
    var uploadCanceled: String = ""
    var uploadingAnotherVideo: String = ""
    var showOnMaps: String = ""
    var bookNow: String = ""
    var post: String = ""
    var confirmDelete: String = ""
    var deletedSuccessfully: String = ""
    var showMore: String = ""
    var posts: String = ""
    var myPosts: String = ""
    var egpCurrency: String = ""
    var reportBlock: String = ""
    var other: String = ""
    var childInNurseryQuestion: String = ""
    var yesFollow: String = ""
    var noSubscribe: String = ""
    var quantity: String = ""
    var maybeLater: String = ""
    var writeFeedback: String = ""
    var reviewPrompt: String = ""
    var reviews: String = ""
    var addReview: String = ""
    var thanksFeedback: String = ""
    var hideName: String = ""
    var hide: String = ""
    var noReviewsYet: String = ""
    var reviewsTitle: String = ""
    var seeAll: String = ""
    var participant: String = ""
    var policyParents: String = ""
    var policyObbeRex: String = ""
    var smart: String = ""
    /**
     * List fields start as empty lists, so a screen that iterates one before a table fills it
     * shows no items. Each of these five lists is aliased once further down (adminFeatures, tips,
     * staffChallenges, communicationChallenges, migrationSteps), and assigning a list under either
     * name replaces the same stored reference.
     */
    var onboardingPoints: List<String> = emptyList()
    var currentProblems: List<String> = emptyList()
    var staffPerformanceProblems: List<String> = emptyList()
    var communicationProblems: List<String> = emptyList()
    var adminProblems: List<String> = emptyList()
    var governorate: String = ""
    var contactSoon: String = ""
    var searchPrompt: String = ""
    var signInFirst: String = ""
    var eventsLabel: String = ""
    var price: String = ""
    var attending: String = ""
    var rejected: String = ""
    var pending: String = ""
    var signIn: String = ""
    var verify: String = ""
    var verification: String = ""
    var codeSentTo: String = ""
    var verifyPhonePrompt: String = ""
    var forgotPassword: String = ""
    var otpPrompt: String = ""
    var proceed: String = ""
    var requestTooOften: String = ""
    var fileTooLarge: String = ""
    var continueAsGuest: String = ""
    var deleteAccount: String = ""
    var deleteAccountWarning: String = ""
    var termsAcceptance: String = ""
    var textCopied: String = ""
    var unauthorizedProfile: String = ""
    /**
     * Each pair links a PermissionType to the text shown for it; the three lists stay empty unless
     * assigned, so any lookup in them finds no entry until then.
     */
    var permissionMessages: List<Pair<PermissionType, String>> = emptyList()
    var permissionNames: List<Pair<PermissionType, String>> = emptyList()
    var permissionSettingsMessages: List<Pair<PermissionType, String>> = emptyList()
    var video: String = ""
    var voiceMessage: String = ""
    var recording: String = ""
    var recordReady: String = ""
    var admin: String = ""
    /**
     * Holds the month names as one list; this class gives it no length or order, so those come
     * from whatever assigns it.
     */
    var monthNames: List<String> = emptyList()
    var analysis: String = ""
    var preparation: String = ""
    var completion: String = ""
    var pounds: String = ""
    var waitForOrderCompletion: String = ""
    var payNow: String = ""
    var emptyCart: String = ""
    var eventsAndActivities: String = ""
    var watchAll: String = ""
    var completeProfileData: String = ""
    var chooseTime: String = ""
    var enterBirthDate: String = ""
    var askSchoolAdminAddTeachers: String = ""
    var askSchoolAdminAddGuardians: String = ""
    var type: String = ""
    var resultsFilter: String = ""
    var reset: String = ""
    var statusLabel: String = ""
    var updatedSuccess: String = ""
    var beforeDiscount: String = ""
    var unknown: String = ""
    var attendanceRecordedSuccess: String = ""
    var new: String = ""
    var birthdayDateLabel: String = ""
    var welcomeFollowChild: String = ""
    var myChildren: String = ""
    var commentsLabel: String = ""
    /**
     * An alias placed among the base fields: mealLabel keeps no text of its own and reads and
     * writes food, so a meal title and the food title always show the same text.
     */
    var mealLabel by this::food
    var noAlbumAdded: String = ""
    var enterValidPhone: String = ""
    var enterFatherName: String = ""
    var enterMotherName: String = ""
    var phoneNumberLabel: String = ""
    var addNoteToNursery: String = ""
    var sendRequest: String = ""
    var trainingCourses: String = ""
    var addDiscountCodeOptional: String = ""
    var addDiscountCode: String = ""
    var albumName: String = ""
    var albumLabel: String = ""
    var photosPrefix: String = ""
    var ratingAddedSuccess: String = ""
    var noRatingsYet: String = ""
    var governorateLabel: String = ""

    /**
     * From here the aliases start. Each one forwards both get and set, so the assignment made last
     * wins for the whole group; for example, setting end = "A" and then expired = "B" makes both
     * read "B". An alias adds no storage and can't hold a text different from its target.
     */
    var pleaseWaitPaymentProcessing by this::processingPaymentMessage
    var end by this::expired
    var totalProgress by this::overallProgress
    var interaction by this::engagement
    var showDetails by this::viewDetails
    var orders by this::purchasedItems
    var morning by this::am
    var evening by this::pm
    var appCompleted by this::wasApplied
    var enjoyObbeRex by this::enjoyingObbeRex
    var helpedGrowth by this::reviewRequest
    /**
     * executed forwards to soldOut, so the sold-out badge and anything reading executed change
     * together.
     */
    var executed by this::soldOut
    // Language names, shown in their own language whatever the table.
    var arabic: String = "العربية"
    /**
     * Like arabic above, this is set by an initializer rather than by delegation, so it keeps this
     * text until something assigns a replacement.
     */
    var english: String = "English"
    var payment by this::checkout
    var general by this::publicLabel
    var classroom by this::classLabel
    var videoDownloadUnsupported by this::downloadVideoNotSupported
    var sendWarningToGuardians by this::notifyParentsPrompt
    var updateTime by this::timeToUpdate
    var appUpdateMessage by this::updateDescription
    var personalProfile by this::profile
    var verifyPhoneNumber by this::verifyPhoneNotice
    var phoneNoCountryCode by this::phoneCountryCodeError
    var noWorkHoursAdded by this::noWorkingHours
    var logout by this::logOut
    var studyMaterials by this::subjects
    var confirmLogoutFromNursery by this::confirmExitNursery
    var confirmAddPhotos by this::confirmAddImages
    /**
     * The trailing 2 separates this name from the base field somethingWentWrong; this alias
     * reaches somethingWentWrongError instead.
     */
    var somethingWentWrong2 by this::somethingWentWrongError
    var behavior by this::attitude
    var noActivitiesToday by this::noActivitiesForDay
    var noMainInfoToday by this::noMainInfoForDay
    var writeMessage by this::typeMessage
    var guardianComment by this::parentComment
    var agreed by this::ok
    var noReportsAdded by this::noReportDataSelected
    var connectionLostTryAgain by this::connectionLostRetry
    var noResults by this::noResultsFound
    var phoneVerificationSentTo by this::verificationCodeSent
    var emailLabel by this::email
    var passwordRequirements by this::passwordTooShort
    var passwordMismatch by this::passwordsNotIdentical
    var wrongCode by this::invalidCodeMessage
    var wrongPassword by this::incorrectPassword
    var reportSentSuccess by this::reportSent
    var eventSentSuccess by this::chatCreated
    var noEventsOrGroups by this::noEventsYet
    var tabs by this::toilet
    var timesCount by this::times
    var noComments by this::noCommentsFound
    var commentSentSuccess by this::commentAdded
    var sentSuccess by this::reactionAdded
    var treatment by this::medicine
    var schoolSchedule by this::timetable
    var scheduleNotAdded by this::noTimetableYet
    var ignore by this::discard
    var selectSchoolClass by this::selectGrade
    var schoolClasses by this::grades
    /**
     * Two aliases of one field: selectClassFirst and emptySelectionMessage both forward to
     * selectStudentsFirst. If a table assigns both with different text, both names read whichever
     * it assigned last.
     */
    var selectClassFirst by this::selectStudentsFirst
    var emptySelectionMessage by this::selectStudentsFirst
    var preview by this::view
    var liked by this::likes
    var noAddressAdded by this::noAddress
    var noClassAdded by this::noClassYet
    var schoolClass by this::grade
    var notMemberOfNursery by this::notLinkedToNursery
    var guardian by this::parent
    var chapters by this::classes
    var noChaptersFollowing by this::noClassesLinked
    var chapterName by this::className
    var selectType by this::selectGender
    var contactSchoolAdmin by this::noChildrenAskAdmin
    var noChildrenForAccount by this::noChildrenLinked
    var noGuardiansLinked by this::noParentsLinked
    var noChildrenForClass by this::noChildrenInClass
    var socialMedia by this::social
    var lessThan by this::less
    /**
     * selectGovernorate, selectArea, area and selectGovernorateFirst map onto the city and
     * district fields, so the governorate wording and the city wording share storage; governorate
     * and governorateLabel are separate base fields and are not tied to these.
     */
    var selectGovernorate by this::selectCity
    var selectArea by this::selectDistrict
    var area by this::district
    var selectGovernorateFirst by this::selectCityFirst
    /**
     * completeGuardianData shares completeToiletInfo with navigationAlertTitle further down, so
     * changing any one of the three names changes the text for all of them.
     */
    var completeGuardianData by this::completeToiletInfo
    var completeSleepData by this::completeNapTimesInfo
    var notSelected by this::noSelectionFound
    /**
     * maxDownloadSelection is the target of three aliases (photoLimitPerUpload, maxSelectionError,
     * snackbarMessage), so the selection-limit snackbar and the upload limit message always match.
     */
    var photoLimitPerUpload by this::maxDownloadSelection
    var friendLimit by this::maxShareChats
    var studio by this::gallery
    var uploadSuccessPhotoGallery by this::downloadedSuccessfully
    var addAlbumLink by this::addAlbumTitle
    var addAlbumChapterUpdate by this::selectClassOrEvent
    var photosAddedSuccess by this::imagesUploaded
    var whatLearnedToday by this::learnedToday
    var sleepTimes by this::napTimes
    var reportDeletedSuccess by this::reportDeleted
    var confirmDeletePhoto by this::confirmDeleteImages
    var addPhotos by this::addImages
    var information by this::info
    var partiallyPaid by this::partialPaid
    var paymentDone by this::paid
    var inWord by this::on
    /**
     * aboutDaysAgo and thisWeek further down both forward to fewDaysAgo, so the relative-date
     * labels for a few days ago and for this week read the same text.
     */
    var aboutDaysAgo by this::fewDaysAgo
    var noHostedData by this::noDataAdded
    var dailyLearning by this::dailyLearn
    var notAccountQuestion by this::noAccountPrompt
    var noChildrenFollowing by this::noChildrenOnAccount
    var selectPhotos by this::selectImages
    var photosDeleted by this::imagesDeleted
    var storyCreatedSuccess by this::storyCreated
    var submitRequestToNursery by this::applyToNursery
    var mainInformation by this::mainInfoSection
    var parentsData by this::completeParentsData
    var dailyReportChannel by this::dailyReport
    var healthQuestion by this::diseaseQuestion
    var sensitivityQuestion by this::allergyQuestion
    var percent by this::ratio
    var otherOption by this::noneOption
    var enrollmentRequests by this::applications
    var accepted by this::approved
    var attendanceIn by this::attendAt
    var chooseTimeForAlert by this::chooseSafetyTime
    var dashDash by this::dashes
    var addNewContent by this::createNewContent
    var currentChapter by this::selectedClassLabel
    var lastEdited by this::lastEdit
    var photo by this::image
    var newEvent by this::newChat
    var talkToTeacher by this::chatWithTeacher
    var talkToGuardian by this::chatWithParent
    var noEventsAfter by this::noChatsYet
    var showChildren by this::viewChildren
    var personalPage by this::viewProfile
    /**
     * downloadSuccess, videoUploaded and uploadFinishing all forward to uploadedSuccessfully,
     * which makes four names for a single stored text.
     */
    var downloadSuccess by this::uploadedSuccessfully
    var downloadFailed by this::uploadFailed
    var download by this::uploading
    var publishTo by this::postFor
    var addPostAddress by this::addCaption
    var allowCommenting by this::allowParentComments
    var anotherVideoUploading by this::anotherVideoInProgress
    var noMediaHosted by this::noMediaAdded
    var noPhotos by this::noImagesFound
    var postUploadSuccess by this::postUploaded
    /**
     * A second alias of uploadedSuccessfully in this run; it and downloadSuccess above read the
     * same value.
     */
    var videoUploaded by this::uploadedSuccessfully
    var noLikes by this::noResultsFound
    /**
     * confirmDeleteMessage, confirmDeleteQuestion and deleteConfirmation all forward to
     * confirmDelete, so any deletion prompt that reads one of them shows the same sentence.
     */
    var confirmDeleteMessage by this::confirmDelete
    var reportOrBlock by this::reportBlock
    var cancelDownload by this::uploadCanceled
    var anotherVideoUploading2 by this::uploadingAnotherVideo
    var publish by this::post
    var confirmDeleteQuestion by this::confirmDelete
    var deleteSuccess by this::deletedSuccessfully
    var currency by this::egpCurrency
    /**
     * reportOrBlock and reportAbuse both forward to reportBlock.
     */
    var reportAbuse by this::reportBlock
    var childSharedWithNursery by this::childInNurseryQuestion
    var yesFollowing by this::yesFollow
    var noJoinNursery by this::noSubscribe
    var writeNotes by this::writeFeedback
    var ratingRequest by this::reviewPrompt
    var ratings by this::reviews
    var addRating by this::addReview
    var thanksForFeedback by this::thanksFeedback
    var noRatings by this::noReviewsYet
    var ratingsLabel by this::reviewsTitle
    var shared by this::participant
    var parentsNote by this::policyParents
    var nurseryPolicyNote by this::policyObbeRex
    /**
     * List aliases behave like the String ones: the getter returns the list stored in
     * onboardingPoints and the setter replaces it, so both names always hold the same list
     * reference.
     */
    var adminFeatures by this::onboardingPoints
    var tips by this::currentProblems
    var staffChallenges by this::staffPerformanceProblems
    var communicationChallenges by this::communicationProblems
    var migrationSteps by this::adminProblems
    var searchingFor by this::searchPrompt
    var loginFirstPrompt by this::signInFirst
    var eventsList by this::eventsLabel
    var attendanceLabel by this::attending
    var login by this::signIn
    /**
     * confirm is itself an alias of verify, and submit further down forwards to confirm, so submit
     * reads verify through two delegates. verifyButtonText and phoneAction also reach verify
     * directly.
     */
    var confirm by this::verify
    var identityVerification by this::verification
    var confirmPhoneNumberPrompt by this::verifyPhonePrompt
    var verificationCodeSentHint by this::otpPrompt
    /**
     * continueLabel forwards to proceed, and continueText further down forwards to continueLabel,
     * which makes a two-step chain ending in proceed.
     */
    var continueLabel by this::proceed
    var requestRepeatedTooManyTimes by this::requestTooOften
    var visitorFollowing by this::continueAsGuest
    var agreeTermsNote by this::termsAcceptance
    var copied by this::textCopied
    var unauthorizedUser by this::unauthorizedProfile
    var recordingReady by this::recordReady
    var guardianLabel by this::admin

    // Read by the code under these names, set by the tables under others.
    var selectedImages by this::selected
    /**
     * maxSelectionError is another name for maxDownloadSelection, alongside photoLimitPerUpload
     * above and snackbarMessage below.
     */
    var maxSelectionError by this::maxDownloadSelection
    var actionTitle by this::next
    var studentsLabel by this::children
    /**
     * The alias has a different name from its target but the same text: selectAllLabel and
     * selectAll always read alike.
     */
    var selectAllLabel by this::selectAll
    var attendAtLabel by this::attendAt
    var leaveAtLabel by this::leaveAt
    var missingTimePlaceholder by this::dashes
    var childAttendance by this::attendance
    var present by this::presence
    var absent by this::absence
    var notReported by this::unknown
    /**
     * Its target, description, is declared further down. Creating a bound reference doesn't read
     * the property, so the order of declaration has no effect on later reads; descriptionTitle
     * reads "Description" until something assigns either name.
     */
    var descriptionTitle by this::description
    var badRequestError by this::somethingWentWrong
    var editPost by this::edit
    var postToAll by this::allClasses
    var postSaved by this::postUploaded
    var camera by this::video
    var deleteConfirmation by this::confirmDelete
    var cancelUploadMessage by this::confirmCancel
    var postType by this::postFor
    var compressing by this::preparingVideo
    var uploadFinishing by this::uploadedSuccessfully
    var mainSection by this::mainInfoSection
    var mapButtonText by this::showOnMaps
    var ageTitle by this::age
    var tagsTitle by this::features
    var coursesTitle by this::courses
    var contactTitle by this::contactUs
    var socialMediaTitle by this::social
    var successMessage by this::success
    var joinPortal by this::joinNow
    /**
     * joinedSuccessfully and successMessage both forward to success, so a join confirmation and
     * any generic success message share one text.
     */
    var joinedSuccessfully by this::success
    /**
     * portals and aboutNursery both forward to nursery.
     */
    var portals by this::nursery
    var dateLabel by this::date
    var priceLabel by this::price
    var discountLabel by this::discount
    var items by this::photos
    var timeTable by this::timetable
    var otherSection by this::other
    var aboutApp by this::aboutObbeRex
    var aboutNursery by this::nursery
    var terms by this::termsAndConditions
    var signOut by this::logOut
    var signOutConfirmation by this::confirmLogout
    var mobileOtpTitle by this::verificationCodeSent
    var mobileVerificationTitle by this::verifyPhonePrompt
    var mobileNumber by this::phoneNumber
    var selectedTitle by this::selected
    /**
     * retryClasses and retryUsers both forward to retry, so the retry button in both lists has the
     * same label.
     */
    var retryClasses by this::retry
    var retryUsers by this::retry
    var changeClassLabel by this::change
    var selectStudents by this::select
    var attendanceStatus by this::selectAttendanceStatus
    /**
     * Has its own storage and an English literal, unlike the aliases around it; it keeps this text
     * in any instance that never assigns attendanceTime.
     */
    var attendanceTime: String = "Attendance time"
    var attendanceTitle by this::attendance
    /**
     * Forwards to addAlbum, declared two lines below with "Add Album" as its initial value, so
     * both names read that text until either is assigned.
     */
    var addEditAlbumTitle by this::addAlbum
    var snackbarMessage by this::maxDownloadSelection
    var addAlbum: String = "Add Album"
    var albumTitleLabel by this::albumTitle
    /**
     * Has its own storage with empty text and no alias points to it; it is set and read only under
     * this name.
     */
    var selectionLabel: String = ""
    var eventPlaceholder by this::select
    var albumTypeLabel by this::type
    var errorDialogTitle by this::somethingWentWrongError
    var arrivalTime by this::attendAt
    var leaveTime by this::leaveAt
    var attendanceAdded by this::attendanceReported
    var workingHours by this::hours
    var searchHint by this::searchPrompt
    var searchStaffHint by this::searchPrompt
    var sentBy by this::from
    var messageSent by this::chatCreated
    var selectUser by this::select
    var loading by this::preparingDots
    var chatTutorialHint by this::chatWithTeacher
    var defaultErrorMessage by this::somethingWentWrong
    /**
     * The relative-time aliases forward to the older wording fields: thisWeek to fewDaysAgo,
     * lastWeek to aboutWeekAgo, and so on through twoMonthsAgo. older has no such target and keeps
     * its own literal.
     */
    var thisWeek by this::fewDaysAgo
    var lastWeek by this::aboutWeekAgo
    var twoWeeksAgo by this::aboutTwoWeeksAgo
    var threeWeeksAgo by this::aboutThreeWeeksAgo
    var aMonthAgo by this::aboutMonthAgo
    var twoMonthsAgo by this::aboutTwoMonthsAgo
    /**
     * The one field in this group with storage of its own; its English literal stays unless
     * something assigns older.
     */
    var older: String = "Older"
    var noMediaSelected by this::noMediaAdded
    var emptyTitle by this::addAlbumTitle
    var addTitle by this::create
    var expand by this::showMore
    var collapse by this::less
    var notificationsTitle by this::notifications
    var noClassSelected by this::selectClassOrEvent
    var genericError by this::somethingWentWrong
    var uploadCanceledMessage by this::uploadCanceled
    /**
     * Chain of two: unitSuffix forwards to currency, which forwards to egpCurrency, so a unit
     * suffix reads the Egyptian pound text set there.
     */
    var unitSuffix by this::currency
    var emptyPost by this::postEmpty
    var noChanges by this::noChange
    var videoUploadPending by this::anotherVideoInProgress
    var mediaUploadError by this::uploadFailed
    /**
     * parentInfo and parentsInfo further down both forward to parentsData, which in turn forwards
     * to completeParentsData, so all four names share one text.
     */
    var parentInfo by this::parentsData
    /**
     * Like childInfo and description, this keeps its English literal unless something assigns it.
     */
    var healthInfo: String = "Health Info"
    var disease by this::diseaseQuestion
    var allergy by this::allergyQuestion
    var note by this::notes
    var contactInfo by this::contactUs
    var state by this::district
    var address by this::fullAddress
    var contactNumber by this::contactPhoneNumber
    var childLabel by this::childName
    var applicationsTitle by this::applications
    var applicationSent by this::requestSent
    var answerYes by this::yes
    /**
     * No alias points here, so only an assignment to childInfo itself changes this text.
     */
    var childInfo: String = "Child Info"
    var generalInfo by this::mainInfo
    var parentsInfo by this::parentsData
    var smartNursery by this::smart
    var subTotalLabel by this::subTotal
    var noteLabel by this::notes
    var classesTitle by this::classes
    var eventsTitle by this::events
    var gradesTitle by this::grades
    var galleryTypeTitle by this::albums
    // reports
    var activitiesColor by this::activities
    var learnColor by this::dailyLearn
    var skillsColor by this::skillsAcquired
    /**
     * Forwards to continueLabel, which forwards to proceed, so each read goes through two
     * delegates before reaching stored text.
     */
    var continueText by this::continueLabel
    var fromTimeHint by this::from
    var toTimeHint by this::to
    var toiletTitle by this::toilet
    var numberOfTimesHint by this::times
    var subjectsTitle by this::subjects
    var napTimesTitle by this::napTimes
    var doneButtonText by this::done
    var navigateButtonText by this::next
    /**
     * navigationAlertTitle and navigationAlertMessage reuse the completeToiletInfo and
     * completeNapTimesInfo texts, so the alert shows the same wording as those prompts.
     */
    var navigationAlertTitle by this::completeToiletInfo
    var navigationAlertMessage by this::completeNapTimesInfo
    /**
     * The target of descriptionTitle; this literal is what both names read until one of them is
     * assigned.
     */
    var description: String = "Description"
    var childMood by this::mood
    var skills by this::skillsAcquired
    var commentSuccess by this::commentAdded
    /**
     * Chain of two: satisfactionSuccess forwards to thanksForFeedback, which forwards to
     * thanksFeedback.
     */
    var satisfactionSuccess by this::thanksForFeedback
    var parentPlaceHolder by this::parentComment
    var reply by this::writeComment
    var homeworks by this::homework
    var sendReaction by this::send
    /**
     * Chain of two: usersImagesTitle forwards to reportSentSuccess, which forwards to reportSent.
     */
    var usersImagesTitle by this::reportSentSuccess
    var assessmentsTitle by this::assessments
    var fileLabel by this::addNote
    var doneButton by this::done
    var uploadButton by this::upload
    var assessmentUploadedMessage by this::assessmentAdded
    var usersImagesDescription by this::notifyParentsPrompt
    /**
     * localeErrorMessage and phoneStartsWithCountryCode further down both forward to
     * localeMismatchError.
     */
    var localeErrorMessage by this::localeMismatchError
    var defaultActionLabel by this::ok

    // Read by the sign-in, verification and create-password screens under these names.
    var kind0Error by this::connectionLost
    /**
     * kind0Error, kind4Error, kind8Error and kind9Error each forward to an existing text;
     * kind11Error below instead has its own English literal.
     */
    var kind4Error by this::sessionExpired
    var kind8Error by this::incorrectPassword
    var kind9Error by this::noDataAdded
    var noAccount by this::noAccountPrompt
    var verifyPhoneMessage by this::verifyPhoneNotice
    var wrongPasswordMessage by this::incorrectPassword
    /**
     * submit reads verify through confirm, so it always matches verifyButtonText and phoneAction.
     */
    var submit by this::confirm
    var verificationToolbarTitle by this::verification
    var verificationHeader by this::verificationCodeSent
    var verifyButtonText by this::verify
    /**
     * Shares localeMismatchError with localeErrorMessage, so both read the same text.
     */
    var phoneStartsWithCountryCode by this::localeMismatchError
    var passwordsDoNotMatch by this::passwordsNotIdentical
    var birthDateRequired by this::identifyBirthDate
    var genderRequired by this::selectGender
    var selectBirthDate by this::selectDate
    var alreadyRegisteredMessage by this::emailOrPhoneRegistered
    var completeDataTitle by this::completeProfile
    var phoneAction by this::verify

    // Read by the sign-in, registration and parent-goal screens with no text in the tables: English
    // here, Arabic in AppStrings.
    var skip: String = "Skip"
    /**
     * These fields keep their own storage with English literals; a table that assigns them
     * replaces the literal for that instance only.
     */
    var forgotPasswordMessage: String = "We will send a code to your phone to reset your password."
    var resetPassword: String = "Reset password"
    var createPassword: String = "Create password"
    var notFoundMessage: String = "No account uses this phone number."
    /**
     * Unlike the kindNError aliases above, this one has its own storage and a literal.
     */
    var kind11Error: String = "A subscription is needed for this."
    var firstNameRequired: String = "Enter your first name."
    var lastNameRequired: String = "Enter your last name."
    var passwordRequired: String = "Enter a password."
    var chooseYourAppGoal: String = "What do you want to do with the app?"
    var searchForATerm: String = "Search for a nursery"
    var followSchoolEvents: String = "Follow my child at the nursery"
    var communicateWithParent: String = "Communicate with the nursery"
    var recommended: String = "Recommended"

    /**
     * strings has no backing field in this class: its getter and setter pass straight through to
     * theme.LocalizedStrings.strings, so assigning a new instance here is what every later read of
     * LocalizedStrings.strings sees.
     */
    companion object {
        /** The table of the current language (theme.LocalizedStrings holds it). */
        var strings: LocalizedStrings
            get() = theme.LocalizedStrings.strings
            set(value) { theme.LocalizedStrings.strings = value }
    }
}
