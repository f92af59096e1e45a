/*
 * Holds one shared instance per repository interface in static fields, each backed by its Default
 * implementation. initialize fills most fields at once, while each provide method checks its own
 * field, constructs the default implementation only while that field is null, and returns the
 * cached object. Callers therefore get the same instance on repeated calls until initialize runs
 * again and swaps in fresh objects. The class cannot be instantiated, so all access goes through
 * its static methods.
 */
package pro.zensatro.zensatro.repository;

import pro.zensatro.zensatro.repository.implementations.DefaultAdvertRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultAttendeeRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultChatRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultConsultationRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultContactsRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultCustomSectionRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultEntertainmentRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultEventRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultInterviewRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultMapRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultPartnerRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultPhotoRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultPurchaseRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultQuestRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultReferenceRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultSaleRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultSpeakerRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultSpeechRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultSupportRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultTeamRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultTwitterRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultUserRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultVendorRepository;
import pro.zensatro.zensatro.repository.interfaces.AdvertRepository;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.repository.interfaces.ChatRepository;
import pro.zensatro.zensatro.repository.interfaces.ConsultationRepository;
import pro.zensatro.zensatro.repository.interfaces.ContactsRepository;
import pro.zensatro.zensatro.repository.interfaces.CustomSectionRepository;
import pro.zensatro.zensatro.repository.interfaces.EntertainmentRepository;
import pro.zensatro.zensatro.repository.interfaces.EventRepository;
import pro.zensatro.zensatro.repository.interfaces.InterviewRepository;
import pro.zensatro.zensatro.repository.interfaces.MapRepository;
import pro.zensatro.zensatro.repository.interfaces.PartnerRepository;
import pro.zensatro.zensatro.repository.interfaces.PhotoRepository;
import pro.zensatro.zensatro.repository.interfaces.PurchaseRepository;
import pro.zensatro.zensatro.repository.interfaces.QuestRepository;
import pro.zensatro.zensatro.repository.interfaces.ReferenceRepository;
import pro.zensatro.zensatro.repository.interfaces.SaleRepository;
import pro.zensatro.zensatro.repository.interfaces.SpeakerRepository;
import pro.zensatro.zensatro.repository.interfaces.SpeechRepository;
import pro.zensatro.zensatro.repository.interfaces.SupportRepository;
import pro.zensatro.zensatro.repository.interfaces.TeamRepository;
import pro.zensatro.zensatro.repository.interfaces.TwitterRepository;
import pro.zensatro.zensatro.repository.interfaces.UserRepository;
import pro.zensatro.zensatro.repository.interfaces.VendorRepository;

public class RepositoryProvider {

    /**
     * Cached instances, null until initialize or the matching provide method assigns them; no code
     * here sets them back to null, so once assigned a field stays non-null.
     */
    private static EventRepository eventRepository;
    private static SpeechRepository speechRepository;
    private static UserRepository userRepository;
    private static AttendeeRepository attendeeRepository;
    private static AdvertRepository advertRepository;
    private static QuestRepository questRepository;
    private static PurchaseRepository purchaseRepository;
    private static ContactsRepository contactsRepository;
    private static CustomSectionRepository customSectionRepository;
    private static PartnerRepository partnerRepository;
    private static InterviewRepository interviewRepository;
    private static SpeakerRepository speakerRepository;
    private static SaleRepository saleRepository;
    private static ConsultationRepository consultationRepository;
    private static ReferenceRepository referenceRepository;
    private static MapRepository mapRepository;
    private static ChatRepository chatRepository;
    private static TwitterRepository twitterRepository;
    private static VendorRepository vendorRepository;
    private static PhotoRepository photoRepository;
    private static TeamRepository teamRepository;
    private static EntertainmentRepository entertainmentRepository;
    private static SupportRepository supportRepository;

    /**
     * Private so the class is used only through its static members.
     */
    private RepositoryProvider() {
    }

    /**
     * Assigns new instances to 21 of the 23 fields; purchaseRepository and consultationRepository
     * are left unchanged, so those two are created only by their provide methods. Every assignment
     * is unconditional, so a second call replaces cached repositories, and objects that callers
     * fetched earlier remain the older instances rather than the ones later provide calls return.
     */
    public static void initialize() {
        eventRepository = new DefaultEventRepository();
        userRepository = new DefaultUserRepository();
        speechRepository = new DefaultSpeechRepository();
        attendeeRepository = new DefaultAttendeeRepository();
        advertRepository = new DefaultAdvertRepository();
        contactsRepository = new DefaultContactsRepository();
        partnerRepository = new DefaultPartnerRepository();
        interviewRepository = new DefaultInterviewRepository();
        speakerRepository = new DefaultSpeakerRepository();
        saleRepository = new DefaultSaleRepository();
        referenceRepository = new DefaultReferenceRepository();
        mapRepository = new DefaultMapRepository();
        questRepository = new DefaultQuestRepository();
        chatRepository = new DefaultChatRepository();
        twitterRepository = new DefaultTwitterRepository();
        vendorRepository = new DefaultVendorRepository();
        customSectionRepository = new DefaultCustomSectionRepository();
        photoRepository = new DefaultPhotoRepository();
        teamRepository = new DefaultTeamRepository();
        entertainmentRepository = new DefaultEntertainmentRepository();
        supportRepository = new DefaultSupportRepository();
    }

    /**
     * Returns the cached event repository, creating a DefaultEventRepository first when called
     * before initialize has run.
     */
    public static EventRepository provideEventRepository() {
        if (eventRepository == null) {
            eventRepository = new DefaultEventRepository();
            return eventRepository;
        }
        return eventRepository;
    }

    /**
     * Same lazy pattern for speeches: a null field gets a new DefaultSpeechRepository, otherwise
     * the existing one is returned.
     */
    public static SpeechRepository provideSpeechRepository() {
        if (speechRepository == null) {
            speechRepository = new DefaultSpeechRepository();
            return speechRepository;
        }
        return speechRepository;
    }

    /**
     * Returns the shared user repository, constructing DefaultUserRepository on first use if
     * initialize has not set it.
     */
    public static UserRepository provideUserRepository() {
        if (userRepository == null) {
            userRepository = new DefaultUserRepository();
            return userRepository;
        }
        return userRepository;
    }

    /**
     * Lazily creates DefaultAttendeeRepository when the field is empty and returns the cached
     * instance on every later call.
     */
    public static AttendeeRepository provideAttendeeRepository() {
        if (attendeeRepository == null) {
            attendeeRepository = new DefaultAttendeeRepository();
            return attendeeRepository;
        }
        return attendeeRepository;
    }

    /**
     * Returns the cached advert repository, falling back to a new DefaultAdvertRepository while
     * the field is null.
     */
    public static AdvertRepository provideAdvertRepository() {
        if (advertRepository == null) {
            advertRepository = new DefaultAdvertRepository();
            return advertRepository;
        }
        return advertRepository;
    }

    /**
     * initialize also sets this field, so the null branch runs only when this is called before
     * initialize.
     */
    public static QuestRepository provideQuestRepository() {
        if (questRepository == null) {
            questRepository = new DefaultQuestRepository();
            return questRepository;
        }
        return questRepository;
    }

    /**
     * Named in the plural unlike its field; because initialize never assigns purchaseRepository,
     * the first call here is what creates the DefaultPurchaseRepository, and later calls return
     * that instance.
     */
    public static PurchaseRepository providePurchasesRepository() {
        if (purchaseRepository == null) {
            purchaseRepository = new DefaultPurchaseRepository();
            return purchaseRepository;
        }
        return purchaseRepository;
    }

    /**
     * Returns the shared contacts repository, building DefaultContactsRepository when none is
     * cached yet.
     */
    public static ContactsRepository provideContactsRepository() {
        if (contactsRepository == null) {
            contactsRepository = new DefaultContactsRepository();
            return contactsRepository;
        }
        return contactsRepository;
    }

    /**
     * Returns the cached custom section repository, creating DefaultCustomSectionRepository on a
     * null field.
     */
    public static CustomSectionRepository provideCustomSectionRepository() {
        if (customSectionRepository == null) {
            customSectionRepository = new DefaultCustomSectionRepository();
            return customSectionRepository;
        }
        return customSectionRepository;
    }

    /**
     * Lazily constructs DefaultPartnerRepository if needed and returns the one stored instance.
     */
    public static PartnerRepository providePartnerRepository() {
        if (partnerRepository == null) {
            partnerRepository = new DefaultPartnerRepository();
            return partnerRepository;
        }
        return partnerRepository;
    }

    /**
     * Returns the cached interview repository, creating DefaultInterviewRepository when the field
     * is still null.
     */
    public static InterviewRepository provideInterviewRepository() {
        if (interviewRepository == null) {
            interviewRepository = new DefaultInterviewRepository();
            return interviewRepository;
        }
        return interviewRepository;
    }

    /**
     * Same check-then-create step for speakers, returning the instance held in speakerRepository.
     */
    public static SpeakerRepository provideSpeakerRepository() {
        if (speakerRepository == null) {
            speakerRepository = new DefaultSpeakerRepository();
            return speakerRepository;
        }
        return speakerRepository;
    }

    /**
     * Returns the shared sale repository, constructing DefaultSaleRepository when none exists yet.
     */
    public static SaleRepository provideSaleRepository() {
        if (saleRepository == null) {
            saleRepository = new DefaultSaleRepository();
            return saleRepository;
        }
        return saleRepository;
    }

    /**
     * Like providePurchasesRepository, this is the only place consultationRepository gets a value,
     * since initialize leaves it null; the first call creates it and later calls reuse it.
     */
    public static ConsultationRepository provideConsultationRepository() {
        if (consultationRepository == null) {
            consultationRepository = new DefaultConsultationRepository();
            return consultationRepository;
        }
        return consultationRepository;
    }

    /**
     * Returns the cached reference repository, creating DefaultReferenceRepository if the field is
     * null.
     */
    public static ReferenceRepository provideReferenceRepository() {
        if (referenceRepository == null) {
            referenceRepository = new DefaultReferenceRepository();
            return referenceRepository;
        }
        return referenceRepository;
    }

    /**
     * Lazily builds DefaultMapRepository and returns the single cached instance afterwards.
     */
    public static MapRepository provideMapRepository() {
        if (mapRepository == null) {
            mapRepository = new DefaultMapRepository();
            return mapRepository;
        }
        return mapRepository;
    }

    /**
     * Returns the shared chat repository, constructing DefaultChatRepository while the field is
     * empty.
     */
    public static ChatRepository provideChatRepository() {
        if (chatRepository == null) {
            chatRepository = new DefaultChatRepository();
            return chatRepository;
        }
        return chatRepository;
    }

    /**
     * Returns the cached twitter repository, creating DefaultTwitterRepository on first use before
     * initialize.
     */
    public static TwitterRepository provideTwitterRepository() {
        if (twitterRepository == null) {
            twitterRepository = new DefaultTwitterRepository();
            return twitterRepository;
        }
        return twitterRepository;
    }

    /**
     * Same lazy creation for DefaultVendorRepository, then the stored instance is returned.
     */
    public static VendorRepository provideVendorRepository() {
        if (vendorRepository == null) {
            vendorRepository = new DefaultVendorRepository();
            return vendorRepository;
        }
        return vendorRepository;
    }

    /**
     * Returns the shared photo repository, building DefaultPhotoRepository when nothing is cached.
     */
    public static PhotoRepository providePhotoRepository() {
        if (photoRepository == null) {
            photoRepository = new DefaultPhotoRepository();
            return photoRepository;
        }
        return photoRepository;
    }

    /**
     * Returns the cached team repository, creating DefaultTeamRepository if the field is null.
     */
    public static TeamRepository provideTeamRepository() {
        if (teamRepository == null) {
            teamRepository = new DefaultTeamRepository();
            return teamRepository;
        }
        return teamRepository;
    }

    /**
     * Lazily constructs DefaultEntertainmentRepository and returns the same instance on later
     * calls.
     */
    public static EntertainmentRepository provideEntertainmentRepository() {
        if (entertainmentRepository == null) {
            entertainmentRepository = new DefaultEntertainmentRepository();
            return entertainmentRepository;
        }
        return entertainmentRepository;
    }

    /**
     * Returns the shared support repository, creating DefaultSupportRepository when called before
     * initialize.
     */
    public static SupportRepository provideSupportRepository() {
        if (supportRepository == null) {
            supportRepository = new DefaultSupportRepository();
            return supportRepository;
        }
        return supportRepository;
    }
}
