/*
 * Builds one Arabic-text instance of LocalizedStrings and holds it in AppStrings.strings. A
 * LocalizedStrings is created with its starting values, and then a single apply block overwrites
 * property after property in source order. Any property not assigned here keeps whatever the
 * constructor gave it. Most entries are plain strings. A few are ordered lists of strings, and
 * three are lists that pair a PermissionType with English text. No method is involved: the whole
 * file is one initializer that runs when the object is first used, and its result is one shared,
 * mutable instance.
 */
package app.localization

import com.soldenor.core.permissions.PermissionType

/**
 * As a Kotlin object this has exactly one instance, and its initializer runs once, on first
 * access. Because every property below is assigned inside apply, LocalizedStrings must declare
 * them as var. Any code holding strings can therefore change a text later, and every reader of the
 * same instance sees that change.
 */
object AppStrings {
    @JvmField
    val strings = LocalizedStrings().apply {
                // Inside apply, `this` is the new LocalizedStrings, so each bare name here
                // resolves to one of its properties. A misspelled or new key does not compile
                // until LocalizedStrings declares it. To add a text, first add the property there
                // and then assign it here.
                pleaseWaitPaymentProcessing = "يرجى الانتظار بينما نقوم بمعالجة الدفع الخاص بك"
                end = "إنتهي"
                totalProgress = "إجمالي التقدم"
                appetite = "الشهية"
                hydration = "الترطيب"
                interaction = "التفاعل"
                learningProgress = "تقدم التعلم"
                skillsProgress = "تقدم المهارات"
                toiletProgress = "تقدم استخدام المرحاض"
                moodAndSocial = "الحالة المزاجية والاجتماعية"
                socialInteraction = "التفاعل الاجتماعي"
                recommendations = "التوصيات"
                noRecommendations = "لا توجد توصيات متاحة"
                tryNow = "جرب الآن"
                thinking = "التفكير"
                analysis = "التحليل"
                preparation = "التحضير"
                completion = "الإكتمال"
                // This string mixes a Latin word with Arabic. Its on-screen order follows
                // bidirectional text rules, not the order in the source. Moving or splitting the
                // Latin word changes how the label reads in a right-to-left layout.
                kidzAiAssistant = "KidzAI مساعد"
                dailyReportAnalysis = "تحليل التقرير اليومي"
                kidzAiTagline = "📊 KidzAI – التعلم الذكي لمستقبل أكثر إشراقا!"
                kidzAiDescription = "KidzAI يخصص التعلم وفقًا لأسلوب طفلك، ويتابع تقدمه، ويقدم توصيات شخصية لمساعدته على النمو والازدهار. 🌟"
                // This is only a prefix with a trailing hyphen and no number. When an order id
                // such as 42 is appended to it, the result reads #ORD-42. Removing the hyphen
                // would run the prefix straight into the id.
                orderPrefix = "#ORD-"
                showDetails = "عرض التفاصيل"
                date = "التاريخ"
                orders = "المشتريات"
                morning = "صباحاً"
                evening = "مساءً"
                appCompleted = "تم التطبيق"
                enjoyObbeRex = "هل تستمتع بـ ObbeRex؟"
                helpedGrowth = "ساعدنا على النمو وتحسين تطبيقك من خلال ترك تقييم"
                loveObbeRex = "أحب ObbeRex"
                executed = "نفذت"
                free = "مجانية"
                // The amount-unit word here and currency further down are separate keys with
                // different texts. Changing one leaves the other as it is.
                pounds = "جنيهاً"
                waitForOrderCompletion = "من فضلك الانتظار حتي يتم استكمال الطلب"
                myOrders = "طلباتي"
                arabic = "العربة"
                promoCode = "الكود الترويجي"
                enterPromoCode = "أدخ الكود الترويجي"
                payNow = "إدفع"
                cartSummary = "ملخص العربة"
                payment = "الدفع"
                total = "الإجمالي"
                emptyCart = "سلة التسوق الخاصة بك فارغة"
                noOrdersYet = "!لا توجد طلبات حتى الآن"
                shopping = "التسوق"
                nursery = "الحضانة"
                referralCode = "كود الحضانة"
                general = "عام"
                classroom = "فصل"
                videoDownloadUnsupported = "تحميل الفيديو غير مدعوم"
                sendWarningToGuardians = "إرسال تنبيه لأولياء الأمور بهذا المنشور؟"
                updateTime = "حان الوقت للتحديث!"
                // The value sits on the next line only for length. It is still one string with no
                // line break inside it.
                appUpdateMessage =
                    "أضفنا الكثير من الميزات الجديدة وأصلحنا بعض الأخطاء لجعل تجربتك سلسة قدر الإمكان."
                home = "الرئيسية"
                personalProfile = "الملف الشخصي"
                invalidEmail = "البريد الالكتروني غير صحيح"
                somethingWentWrong = "حدث خطأ ما."
                phoneNumber = "رقم الهاتف"
                verifyPhoneNumber = "يجب التحقق من رقم الهاتف لكي تستخدم هذا الحساب."
                phoneNoCountryCode = "لا يجب ان يحتوي رقم الهاتف علي كود الدولة، برجاء مسح كود الدولة"
                from = "من"
                to = "إلى"
                hours = "الساعات"
                noWorkHoursAdded = "لم يتم إضافة ساعات العمل بعد"
                termsAndConditions = "الشروط و الأحكام"
                logout = "تسجيل الخروج"
                studyMaterials = "الموادالدراسية"
                addReport = "إضافة تقرير"
                send = "إرسال"
                selectAll = "اختر الكل"
                cancel = "إلغاء"
                confirmCancel = "هل انت تأكد، هل تريد الإلغاء؟"
                confirmLogout = "هل أنت متأكد أنك تريد تسجيل الخروج؟"
                confirmLogoutFromNursery = "هل أنت متأكد أنك تريد الخروج من الحضانة؟"
                // This text ends with a space, so whatever is appended after it stays separated
                // from the last word. Trimming the value would join them.
                confirmAddPhotos = "هل أنت متأكد أنك تريد إضافة صور إلي "
                // This key differs from somethingWentWrong only by the final full stop. They are
                // independent properties, so editing one never updates the other.
                somethingWentWrong2 = "حدث خطأ ما"
                reports = "التقارير"
                connectionLost = "الأتصال مفقود"
                retry = "اعادة"
                next = "التالي"
                status = "الحالة"
                behavior = "السلوك"
                activities = "الأنشطة"
                noActivitiesToday = "لم يتم إضافة أنشطة في هذا اليوم."
                noMainInfoToday = "لم يتم إضافة معلومات رئيسية في هذا اليوم."
                writeMessage = "اكتب رسالة"
                longPressToCopy = "أضغط ضغطة مطولة علي الرسالة حتي تستطيع نسخها."
                teacherComment = "تعليق المدرس"
                guardianComment = "تعليق ولي الاأمر"
                yes = "نعم"
                answerNo = "لا"
                applicationQuestion = "هل التحق الطفل بحضانة أخرى من قبل؟"
                agreed = "حسنا"
                noReportsAdded = "لم تقم بإضافة او تحديد بيانات التقرير"
                noReportsYet = "لا يوجد تقارير حتي الآن"
                connectionLostTryAgain = "تم فقد الاتصال، من فضلك حاول مرة اخري"
                noResults = "لا توجد نتائج"
                password = "كلمة السر"
                // The leading \n makes the text start on a new line below whatever is shown before
                // it. The phone number it refers to is not part of the value, so it has to be
                // added around it.
                phoneVerificationSentTo = "\nمن فضلك تحقق من رقم الهاتف تم ارسال كود التحقق الي"
                emailLabel = "البريد الالكتروني "
                confirmPassword = "تأكيد كلمة السر"
                // The minimum of 8 here is display text only. Nothing in this file ties it to a
                // length check, so a different rule needs this wording changed by hand.
                passwordRequirements = "كلمة السر يجب ان تكون 8 ارقام علي الاقل "
                passwordMismatch = " كلمةالسر وتأكيد كلمةالسر غير متطابقتين "
                // An embedded \n splits this message over two lines, and the trailing space and
                // full stop are part of the value.
                wrongCode = "الكود غير صحيح\nمن فضلك حاول مرة اخري . "
                update = "تحديث"
                notNow = "ليس الآن"
                wrongPassword = "كلمة سر خاطئة"
                reportSentSuccess = "تم ارسال التقرير بنجاح"
                eventSentSuccess = "تم ارسال المحادثة بنجاح"
                noEventsOrGroups = "لا يوجد مناسبات او احداث مضافة حتي الان"
                eventsAndActivities = "المناسبات والأحداث"
                notifications = "الإشعارات"
                tabs = "التواليت"
                timesCount = "عدد المرات"
                writeComment = "اكتب تعليق"
                noComments = "لا توجد تعليقات"
                commentSentSuccess = "تم إرسال التعليق بنجاح"
                sentSuccess = "تم الإرسال بنجاح"
                treatment = "العلاج"
                schoolSchedule = "الجدول الدراسي"
                scheduleNotAdded = "لم يتم اضافة الجدول الدراسي"
                current = "الحالية"
                ignore = "تجاهل"
                selectSchoolClass = "اختر الصف الدراسي"
                startDate = "تاريخ البدء"
                schoolClasses = "الصفوف الدراسية"
                selectClassFirst = "اختر الصلاب اولا"
                attachments = "المُرفقات"
                preview = "معاينة"
                watchAll = "مشاهدة كل"
                liked = "الإعجاب"
                noAddressAdded = "لم يتم اضافة عنوان"
                noClassAdded = "لم يتم اضافة فصل"
                done = "تم"
                schoolClass = "الصف الدراسي"
                create = "انشاء"
                exit = "خروج"
                notMemberOfNursery = "أنت غير منضم لحضانة."
                teacher = "مُدرسُ"
                guardian = "ولي امر"
                firstName = "الأسم الأول"
                lastName = "الأسم الأخير"
                requestSent = "تم ارسال طلبك"
                completeProfileData = "أكمل بيانات ملفك الشخصي"
                chooseTime = "أختر الوقت"
                enterTime = "إدخل الوقت"
                chapters = "الفصول"
                noChaptersFollowing = "لا يوجد فصول تابعة لصاحب هذا الحساب"
                chapterName = "أسم الفصل"
                enterFirstName = "أدخل الاسم الاول "
                enterLastName = "أدخل الاسم الاخير"
                invalidPhoneNumber = "رقم الهاتف غير صحيح"
                localeMismatchError = "أدخل رقم الهاتف بدون رمز الدولة"
                enterBirthDate = "حدد تاريخ الميلاد"
                askSchoolAdminAddTeachers =
                    "اطلب من مسؤول الأكاديمية الخاص بك إضافة مدرسيك الي الفصل الدراسي الخاصة بك. لتتمكن من التواصل معهم"
                askSchoolAdminAddGuardians =
                    "اطلب من مسؤول الأكاديمية الخاص بك إضافة (اولياء الأمو/ الطلاب) الي الفصل الدراسي الخاصة بك. لتتمكن من التواصل معهم"
                type = "النوع"
                male = "ذكر"
                female = "انثي"
                selectType = "اختر النوع"
                contactSchoolAdmin =
                    "تواصل مع مسؤل الأكاديمية الخاص بك لكي يتم اضافة اطفالك"
                noChildrenForAccount = "لا يوجد أطفال لصاحب هذا الحساب"
                noGuardiansLinked = "لا يوجد أولياء أمور متصلين بهذا الطفل"
                noChildrenForClass = "لم يتم إضافة أطفال لهذا الفصل"
                homework = "الواجب الدراسي"
                resultsFilter = "تصفية النتائج"
                reset = "إعادة الضبط"
                filter = "تصفية"
                age = "العمر"
                months = "الشهور"
                years = "السنين"
                month = "شهر"
                year = "سنة"
                socialMedia = "وسائل التواصل الاجتماعي"
                // This label has a leading space, which keeps it apart from a value placed before
                // it when the two are joined.
                lessThan = " أقل"
                features = "المميزات"
                selectCountry = "أختر الدولة"
                selectGovernorate = "أختر المحافظة"
                governorate = "المحافظة"
                selectArea = "أختر المنطقة"
                area = "المنطقة"
                selectGovernorateFirst = "اختر المحافظة أولا"
                completeGuardianData = "من فضلك أكمل بينات التواليت"
                completeSleepData = "من فضلك أكمل بينات أوقات النوم"
                notSelected = "لم يتم الإختيار"
                // The counts 25 here and 5 on the next line appear only inside message text.
                // Nothing in this file enforces them, so a changed limit means editing these
                // strings to match.
                photoLimitPerUpload = "أصي عدد للتحميل في المرة الواحدة هو 25 صورة"
                friendLimit = "يمكنك المشاركة مع ما يصل إلى 5 محادثات فقط"
                studio = "الأستديو"
                uploadSuccessPhotoGallery =
                    "تم التحميل بنجاح يمكنك مشاهدة الصور من خلال معرض الصور"
                accountSuspended = "تم تعليق الحساب، يرجى التواصل مع مسؤل الحضانة لديك."
                language = "اللغة"
                // This value starts with a space and a line break, so the message opens on a fresh
                // line. Both are part of the string and count toward its length.
                emailOrPhoneRegistered =
                    " \nقد تم تسجيل البريد الإلكتروني أو الهاتف من قبل.إذا قمت بتسجيل رقم الهاتف من قبل حاول تسجيل الدخول "
                select = "أختر"
                upload = "تحميل"
                addAlbumLink = "من فضلك أضف عنوان الألبوم"
                addAlbumChapterUpdate = "من فضلك أضف (فصل - حدث) للألبوم"
                selectionLabel = "فصل / حدث"
                photosAddedSuccess = "تم اضافة الصور بنجاح"
                addNote = "أضف ملاحظة"
                whatLearnedToday = "ما تعلموه اليوم"
                skillsAcquired = "المهارات التي اكتسبوها"
                mainInfo = "المعلومات الرئيسية"
                // statusLabel has the same text as status, just as governorateLabel matches
                // governorate and attendanceLabel matches attendance. Each is its own property, so
                // a change made to one of a pair does not carry over to the other.
                statusLabel = "الحالة"
                sleepTimes = "أوقات النوم"
                delete = "حذف"
                reportDeletedSuccess = "تم حذف التقرير بنجاح"
                confirmDeleteReport = "هل انت متأكد هل تريد مسح هذا التقرير؟"
                confirmDeletePhoto = "هل انت متأكد هل تريد مسح هذه الصور؟"
                addPhotos = "اضافة صور"
                save = "حفظ"
                noChange = "لا يوجد تغيير"
                information = "المعلومات"
                edit = "تعديل"
                updatedSuccess = "تم التحديث بنجاح"
                invoices = "الفواتير"
                // The colon and trailing space are stored in the value so an amount can follow
                // directly. For example, appending 150 gives the label, then ": ", then 150. Texts
                // like totalAmount have no separator.
                totalLabel = "الاجمالي: "
                noInvoicesYet = "لم يتم اصدار اي فواتير حتي الآن."
                beforeDiscount = "قبل الخصم"
                totalAmount = "الاجمالي"
                partiallyPaid = "مدفوعة جزئيا"
                paymentDone = "تم الدفع"
                inWord = "في"
                attendance = "الحضور"
                selectDate = "حدد التاريخ"
                unknown = "غير معروف"
                presence = "حضور"
                absence = "غياب"
                attendanceRecordedSuccess = "تم تسجيل الحضور بنجاح"
                // new is not a reserved word in Kotlin, so it works here as an ordinary property
                // name.
                new = "جديد"
                allClasses = "كل الفصول"
                notes = "ملاحظات"
                selectAttendanceStatus = "آختر حالة الحضور"
                selected = "تم تحديد"
                aboutObbeRex = " عن ObbeRex "
                assessments = "التقييمات"
                success = " النجاح "
                selectStatus = " حدد الحالة "
                halfDay = " نصف يوم "
                // today, yesterday and the about…Ago entries up to two months form a set of
                // relative-date texts. This file only supplies the words; nothing here decides
                // which elapsed time maps to which entry.
                today = "اليوم"
                yesterday = "أمس"
                aboutDaysAgo = "من حوالي بضعة أيام"
                aboutWeekAgo = "من حوالي اسبوع"
                aboutTwoWeeksAgo = "من حوالي اسبوعين"
                aboutThreeWeeksAgo = "من حوالي ثلاثة اسابيع"
                aboutMonthAgo = "من حوالي شهر"
                aboutTwoMonthsAgo = "من حوالي شهرين"
                other = "أخري"
                birthdayDateLabel = " تاريخ الميلاد "
                welcomeFollowChild = " مرحبًا! دعونا نتابع طفلك "
                myChildren = " أطفالي "
                commentsLabel = " التعليقات "
                mealLabel = " طعام "
                drinks = "مشروبات"
                noHostedData = " لا توجد بيانات مضافة "
                dailyLearning = " التعلم اليومي "
                notAccountQuestion = " ليس لديك حساب؟ "
                register = "تسجيل"
                addStory = "إضافة قصة"
                contactUs = "تواصل معنا"
                albums = " الألبومات "
                noAlbumAdded = "لم يتم إضافة ألبوم"
                stories = " قصص "
                children = " الأطفال "
                noChildrenFollowing = "لا يوجد أطفال تابعين لصاحب هذا الحساب"
                childrenPhotos = " صور الأطفال "
                selectPhotos = " إختر الصور "
                selectVideo = " إختر فيديو "
                photosDeleted = " تم حذف الصور بنجاح "
                storyCreatedSuccess = "تم إنشاء القصة بنجاح"
                submitRequestToNursery = "تقديم طلب إلى الحضانة "
                childName = " اسم الطفل "
                completeChildData = " أكمل بيانات طفلك "
                mainInformation = "معلومات رئيسية"
                addChildName = " أضف اسم طفلك "
                enterValidPhone = " الرجاء إضافة رقم اتصال صحيح "
                enterFatherName = " الرجاء إضافة اسم الأب "
                enterMotherName = " الرجاء إضافة اسم الأم "
                phoneNumberLabel = " رقم الهاتف"
                fatherName = " اسم الأب "
                motherName = " اسم الأم "
                fullAddress = " العنوان بالكامل "
                parentsData = " بيانات الوالدين "
                fatherJob = " وظيفة الأب"
                motherJob = " وظيفة الأم"
                addFatherJob = "من فضلك اضف وظيفة الأب"
                addMotherJob = "من فضلك اضف وظيفة الأم"
                // This text holds a line break and a hyphen that show a second line as an example.
                // Both layout characters are part of the value.
                addNoteToNursery = " إضافة ملاحظة إلى الحضانة (اختياري) \n- على سبيل المثال: اسأل عن دورة تدريبية أو نشاط معين "
                sendRequest = " إرسال الطلب "
                trainingCourses = "الدورات التدريبية"
                discount = "خصم"
                addDiscountCodeOptional = "أضف كود خصم (اختياري)"
                addDiscountCode = "أضف كود خصم"
                albumName = "اسم الألبوم"
                albumLabel = "ألبوم لـ :"
                photos = "الصور"
                media = "الوسائط"
                noOffersYet = "لم يتم إضافة عروض حتي الآن."
                offers = "العروض"
                copy = " نسخ "
                settings = " الإعدادات "
                // Latin words in parentheses sit inside Arabic text here. Their placement on
                // screen follows right-to-left bidirectional rules.
                dailyReportChannel = " التقرير اليومي (channel book) "
                photosPrefix = "صور "
                healthQuestion = "هل يعاني من أي مرض؟"
                sensitivityQuestion = "هل لديه نوع معين من الحساسية؟"
                count = " العدد "
                percent = " نسبة "
                otherOption = "غير ذلك "
                enrollmentRequests = " طلبات الأنضمام "
                accepted = " مقبول "
                attendanceIn = " الحضور في: "
                leaveAt = " المغادرة عند: "
                chooseTimeForAlert = "قم بإختيار الوقت لكي يتم تنبيه ولي الأمر"
                // This value is a literal two-hyphen string, not a localized word, so it reads the
                // same in any language.
                dashDash = "--"
                optional = " اختياري "
                change = " تغيير "
                addNewContent = " إنشاء محتوى جديد "
                currentChapter = " الفصل الحالي: "
                addFile = " إضافة ملف "
                ratingAddedSuccess = " تمت إضافة التقييم بنجاح "
                noRatingsYet = "لم يتم إضافة تقييمات حتي الآن"
                sessionExpired =
                    "انتهت صلاحية جلستك. يرجى تسجيل الدخول مرة أخرى للاستمرار في استخدام التطبيق."
                menu = " القائمة "
                followFacebook = " تابعنا على Facebook "
                followInstagram = " تابعنا على Instagram "
                lastEdited = " آخر تعديل"
                photo = "صورة"
                events = " المحادثات "
                newEvent = "محادثة جديدة"
                talkToTeacher = "التحدث مع المدرس"
                talkToGuardian = "التحدث مع ولي الأمر"
                noEventsAfter = " لم تتم إضافة أي محادثات بعد "
                showChildren = " عرض الأطفال "
                personalPage = "عرض الصفحة الشخصية"
                downloadSuccess = " تم التحميل بنجاح "
                downloadFailed = " فشل تحميل بعض الصور "
                download = "تحميل"
                preparingVideo = " تحضير الفيديو للتحميل "
                preparing = "جاري التحضير..."
                publishTo = " النشر لـ "
                addPostAddress = " إضافة عنوان للمنشور "
                joinNow = " انضم الآن "
                addPost = " إضافة منشور "
                allowCommenting = "السماح لأولياء الأمور بالتعليق"
                commentsClosed = "تم غلق التعليقات لهذا المنشور"
                // This key differs from anotherVideoUploading2 only by the final full stop. They
                // are independent properties.
                anotherVideoUploading = "يتم تحميل فيديو آخر، برجاء الإنتظار حتي يكتمل."
                noMediaHosted = " لا توجد وسائط مضافة. "
                postEmpty = " المنشور فارغ "
                noPhotos = "لا يوجد صور"
                postUploadSuccess = "تم تحميل منشورك بنجاح"
                cancelDownload = "تم إلغاء التحميل"
                // This key is separate from anotherVideoUploading above even though the words
                // match, and it lacks that one's closing full stop.
                anotherVideoUploading2 = "يتم تحميل فيديو آخر، برجاء الإنتظار حتي يكتمل"
                showOnMaps = " إظهر على الخرائط "
                bookNow = " احجز الآن "
                publish = " نشر "
                confirmDeleteQuestion = " هل أنت متأكد من أنك تريد الحذف؟ "
                deleteSuccess = " تم الحذف بنجاح "
                showMore = " إظهار المزيد..."
                posts = "المنشورات"
                myPosts = " منشوراتي "
                currency = "ج.م"
                reportAbuse = " إبلاغ / حظر "
                // Assigns other a second time; the first assignment appears earlier in this block.
                // apply runs its statements top to bottom, so this value, with its surrounding
                // spaces, is the one left in the object. Editing the earlier assignment changes
                // nothing visible.
                other = " أخرى "
                childSharedWithNursery = "هل طفلك مشترك في الحضانة بالفعل ؟"
                yesFollowing = "نعم، و أريد متابعته "
                noJoinNursery = "لا، أريد التعرف والإشتراك بالحضانة و ضم طفلي "
                quantity = "الكمية"
                maybeLater = " ربما لاحقًا "
                writeNotes = " اكتب ملاحظاتك "
                ratingRequest = "قدم تقييم لمساعدتنا في تحسين تجربة طفلك في الحضانة."
                ratings = "تقييمات"
                addRating = " إضافة تقييم "
                thanksForFeedback = " شكرًا على ملاحظاتك "
                hideName = " إخفاء إسمي"
                hide = " إخفاء"
                noRatings = " لا توجد تقييمات حتي الآن"
                ratingsLabel = "التقييمات"
                viewAll = " رؤية الكل "
                shared = " مشارك "
                // This text and nurseryPolicyNote below share most of their wording but are
                // separate keys. The second also carries leading spaces and a line break, so a
                // wording change has to be made in both.
                parentsNote =
                    "لتقديم اراء موثوقة للآباء ، فإن الآباء المتواجدون حاليًا أو سبق لاطفالهم الذهاب إلى الحضانة هم وحدهم المؤهلون لمراجعتها. هذا أيضا يمنع أي تعليقات وهمية من أن يتم تقديمها."
                nurseryPolicyNote =
                    " وفقًا لسياسة ObbeRex \n الآباء المتواجدون حاليًا أو سبق لاطفالهم الذهاب إلى الحضانة هم وحدهم المؤهلون لمراجعتها. هذا أيضا يمنع أي تعليقات وهمية من أن يتم تقديمها. "
                smart = "سمارت"
                // A three-entry list rather than a single string. The order of entries is the
                // order of the list and is kept wherever the list is read in order.
                adminFeatures = listOf("وقت الأعمال الاداري", "متابعة أداء الفصول", "التواصل مع أولياء الأمور")
                // Read in order, the six entries alternate between a difficulty and the result
                // that answers it: index 0 goes with 1, 2 with 3, and 4 with 5. Adding or removing
                // a single entry shifts every later pairing, so entries are changed two at a time.
                tips = listOf("بنضيع أيام للتنسيق مع أولياء الأمور أو استقبال أخبارهم بوضع الطفل", "أولياء الأمور عندهم تحديثات يومية بوضع الطفل بـ دوسة واحدة", "بنتواصل مع المدرسين في اجتماعات كتير لمتابعة العملية الدراسية 3 اجتماعات بالأسبوع", "اختصرنا الاجتماعات باجتماع واحد أسبوعي", "أيام التقديمات بنمر بفترة ضغطة لاستقبال أولياء الأمور وفلترة التقديما", "الضغط قل 50% تقريبًا وبنقدر نستلم التقديمات في مكان واحد")
                // Same pattern as tips, with two entries: a difficulty at index 0 and its result
                // at index 1.
                staffChallenges =
                    listOf("صعوبة المتابعة اليومية لأداء الـstaff في كل فصل", "كل فصول الحضانة نقدر نتابع أدائها وأداء المعلمين من شاشة واحدة")
                // Again a difficulty at index 0 followed by its result at index 1. The list must
                // keep this order.
                communicationChallenges =
                    listOf("التواصل ورقي من خلال كشكول المراسلة", "التقارير اللحظية بتتجمع بشكل أوتوماتيك في تقرير واحد يوميًا فـ حلت كل المشاكل القديمة")
                // Three steps given in the order they happen. Their position in the list is their
                // step order, so reordering the entries reorders the steps.
                migrationSteps =
                    listOf("هيتم سحب كل الداتا والتقارير من النظام القديم", "إضافتها لـ ObbeRex", "وفريقنا هيساعدك تستخدم النظام خطوة بخطوة")
                governorateLabel = "المحافظة"
                contactSoon = "هيتم التواصل معاك في اقرب وقت"
                searchingFor = "بتدوري على ايه ؟…"
                loginFirstPrompt = "من فضلك، قم بتسجيل الدخول اولا"
                eventsList = "قائمة الأحداث"
                price = "السعر"
                attendanceLabel = "الحضور"
                rejected = "تم الرفض"
                pending = "قيد الإنتظار"
                login = "تسجيل الدخول"
                confirm = "تأكيد"
                identityVerification = "التأكيد من الهوية"
                codeSentTo = " تم ارسال الكود الي"
                confirmPhoneNumberPrompt = "من فضلك قم بتآكيد رقم التليفون"
                forgotPassword = " نسيت كلمة السر؟"
                verificationCodeSentHint =
                    "سيتم إرسال كود التفعيل إلي رقم هاتفك عن صريق رسالة نصية او الواتساب"
                continueLabel = "الاستمرار"
                requestRepeatedTooManyTimes = "تم تكرار الطلب اكثر من مرة"
                fileTooLarge = "حجم الملف كبير"
                visitorFollowing = "المتابعة كزائر"
                deleteAccount = "حذف الحساب"
                deleteAccountWarning =
                    "بحذف حسابك، سيتم حذف كافة البيانات المتعلقة بهذا الحساب، ولن تتمكن من الوصول إليه مرة أخرى.\nهل أنت متأكد من رغبتك في الحذف؟"
                agreeTermsNote = "بإستخدامك ل إنستاكيدز فإنك توافق علي الشروط و الاحكام"
                copied = "تم النسخ"
                unauthorizedUser = "غير مصرح بالوصول لهذا المستخدم، او ربما تم حذف هذا المستخدم."
                // Each entry is a PermissionType paired with English text, built with Kotlin's to
                // into a Pair. Unlike the strings around it, this text is not Arabic. Each list
                // here has one entry for MicroPhone, CAMERA, GALLERY, BLUETOOTH and NONE.
                permissionMessages = listOf(
                    PermissionType.MicroPhone to "This permission is needed to access your microphone. Please grant the permission.",
                    PermissionType.CAMERA to "This permission is needed to access your camera. Please grant the permission.",
                    PermissionType.GALLERY to "This permission is needed to access your gallery. Please grant the permission.",
                    PermissionType.BLUETOOTH to "This permission is needed to access your bluetooth. Please grant the permission.",
                    PermissionType.NONE to ""
                )
                // These entries come in a different order than permissionMessages, with BLUETOOTH
                // second and CAMERA fourth. An index taken from one of these lists therefore does
                // not point to the same permission in another. Match entries by their
                // PermissionType instead.
                permissionNames = listOf(
                    PermissionType.MicroPhone to "Record Audio permission",
                    PermissionType.BLUETOOTH to "Bluetooth permission",
                    PermissionType.GALLERY to "Gallery permission",
                    PermissionType.CAMERA to "Camera permission",
                    PermissionType.NONE to ""
                )
                // A third list with the same five keys in the order of permissionNames, which
                // differs from permissionMessages. It is looked up by PermissionType like the
                // others.
                permissionSettingsMessages = listOf(
                    PermissionType.MicroPhone to "This permission is needed to access your audio record. Please grant the permission in app settings.",
                    PermissionType.BLUETOOTH to "This permission is needed to access your bluetooth. Please grant the permission in app settings.",
                    PermissionType.GALLERY to "This permission is needed to access your gallery. Please grant the permission in app settings.",
                    PermissionType.CAMERA to "This permission is needed to access your camera. Please grant the permission in app settings.",
                    PermissionType.NONE to ""
                )
                video = "فيديو"
                voiceMessage = "رسالة صوتية"
                recording = "جاري التسجيل..."
                recordingReady = "التسجيل جاهز"
                guardianLabel = "مسؤل"

                // The twelve month names start with January at index 0. A 1-based month number
                // needs one subtracted first: month 3 gives index 2, the name of March. Month 12
                // gives index 11, the last entry. Month 0 or 13 falls outside the list.
                monthNames = listOf(
                    "يناير",
                    "فبراير",
                    "مارس",
                    "أبريل",
                    "مايو",
                    "يونيو",
                    "يوليو",
                    "أغسطس",
                    "سبتمبر",
                    "أكتوبر",
                    "نوفمبر",
                    "ديسمبر"
                )
                // The sign-in, registration and parent-goal texts that LocalizedStrings gives in English.
                skip = "تخطي"
                // These assignments replace the starting texts of the named properties. Because
                // apply runs in order, a later assignment to the same name in this block would win
                // over any of them.
                forgotPasswordMessage = "سنرسل كودًا إلى هاتفك لإعادة تعيين كلمة السر."
                resetPassword = "إعادة تعيين كلمة السر"
                createPassword = "إنشاء كلمة السر"
                notFoundMessage = "لا يوجد حساب بهذا الرقم."
                kind11Error = "هذه الميزة تحتاج إلى اشتراك."
                firstNameRequired = "أدخل الاسم الأول."
                lastNameRequired = "أدخل اسم العائلة."
                passwordRequired = "أدخل كلمة السر."
                chooseYourAppGoal = "ماذا تريد أن تفعل بالتطبيق؟"
                searchForATerm = "البحث عن حضانة"
                followSchoolEvents = "متابعة طفلي في الحضانة"
                communicateWithParent = "التواصل مع الحضانة"
                recommended = "مُوصى به"
                // Keys that LocalizedStrings gives in English, each with its own text.
                addAlbum = "إضافة ألبوم"
                description = "الوصف"
                healthInfo = "المعلومات الصحية"
                childInfo = "بيانات الطفل"
                older = "أقدم"
                // This is the last statement in apply. apply returns the same LocalizedStrings it
                // was called on, with all assignments above applied, and that instance becomes
                // strings.
                attendanceTime = "وقت الحضور"
    }
}
