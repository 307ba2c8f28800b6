/*
 * Holds one workout record as an immutable protobuf-style message with twelve scalar fields and a
 * repeated list of WorkoutSet messages. AbstractMessage calls dispatchMessage with a
 * MethodToInvoke to create instances or builders, merge two records, fill a record from a coded
 * stream, or return the shared default instance and parser. parseFrom reads bytes using the
 * default instance as its template, and the static initializer freezes that instance.
 */
package unnamed;

import java.io.IOException;

public final  class WorkoutRecord extends
        AbstractMessage<WorkoutRecord, WorkoutRecord.WorkoutRecordBuilder> implements
        RecordOrBuilder {
    /**
     * Strings start empty and the list starts empty rather than null, so the merge's isEmpty
     * checks and the parser's list handling need no null tests.
     */
    private WorkoutRecord() {
        title_ = "";
        subtitle_ = "";
        category_ = "";
        description_ = "";
        imageUrl_ = "";
        shareUrl_ = "";
        color_ = "";
        icon_ = "";
        sets_ = AbstractMessage.emptyProtobufList();
    }

    private String title_;

    public String getTitle() {
        return title_;
    }

    private String subtitle_;

    public String getSubtitle() {
        return subtitle_;
    }

    private long timeMillis_;

    public long getTimeMillis() {
        return timeMillis_;
    }

    private String category_;

    public String getCategory() {
        return category_;
    }

    private long elapsedMillis_;

    public long getElapsedMillis() {
        return elapsedMillis_;
    }

    private long workoutCount_;

    public long getWorkoutCount() {
        return workoutCount_;
    }

    /**
     * Description through level have no getters here; their values are set only by parsing or
     * merging in dispatchMessage.
     */
    private String description_;

    private String imageUrl_;

    private String shareUrl_;

    private String color_;

    private String icon_;

    private int level_;

    private Internal.ProtobufList<WorkoutSet> sets_;

    /**
     * Combined with the other record's bits during an INSTANCE merge.
     */
    private int bitField;
    /**
     * Shared empty record, used as the template for parsing, for builders and for
     * GET_DEFAULT_INSTANCE.
     */
    private static final WorkoutRecord defaultInstance =
            new WorkoutRecord();

    public static WorkoutRecord parseFrom(
            byte[] data)  {
        return AbstractMessage.parseFrom(defaultInstance, data);
    }

    /**
     * Created lazily under a lock on the class. Volatile lets the double check in GET_PARSER see a
     * fully built parser, so at most one is ever created.
     */
    private static volatile Parser<WorkoutRecord> parser;

    @Override
    protected final Object dispatchMessage(
        MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new WorkoutRecord();
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the repeated list; the other fields are strings or primitives and need
                // no freezing.
                sets_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new WorkoutRecordBuilder();
            }
            // Merges other into this record field by field. Each value is passed with a flag that
            // is true when it differs from its default (a non-empty string or a non-zero number),
            // and the visitor's return value becomes the new value. The list is combined by
            // visitList.
            case VISIT: {
                AbstractMessage.Visitor visitor = 
                    (AbstractMessage.Visitor) arg0;
                WorkoutRecord other = (WorkoutRecord) arg1;
                title_ = visitor.visitString(
                        !title_.isEmpty(), title_,
                        !other.title_.isEmpty(), other.title_);
                subtitle_ = visitor.visitString(
                        !subtitle_.isEmpty(), subtitle_,
                        !other.subtitle_.isEmpty(), other.subtitle_);
                timeMillis_ = visitor.visitLong(
                        timeMillis_ != 0L, timeMillis_,
                        other.timeMillis_ != 0L, other.timeMillis_);
                category_ = visitor.visitString(
                        !category_.isEmpty(), category_,
                        !other.category_.isEmpty(), other.category_);
                elapsedMillis_ = visitor.visitLong(
                        elapsedMillis_ != 0L, elapsedMillis_,
                        other.elapsedMillis_ != 0L, other.elapsedMillis_);
                workoutCount_ = visitor.visitLong(
                        workoutCount_ != 0L, workoutCount_,
                        other.workoutCount_ != 0L, other.workoutCount_);
                description_ = visitor.visitString(
                        !description_.isEmpty(), description_,
                        !other.description_.isEmpty(), other.description_);
                imageUrl_ = visitor.visitString(
                        !imageUrl_.isEmpty(), imageUrl_,
                        !other.imageUrl_.isEmpty(), other.imageUrl_);
                shareUrl_ = visitor.visitString(
                        !shareUrl_.isEmpty(), shareUrl_,
                        !other.shareUrl_.isEmpty(), other.shareUrl_);
                color_ = visitor.visitString(
                        !color_.isEmpty(), color_,
                        !other.color_.isEmpty(), other.color_);
                    icon_ = visitor.visitString(
                        !icon_.isEmpty(), icon_,
                        !other.icon_.isEmpty(), other.icon_);
                level_ = visitor.visitInt(level_ != 0, level_,
                    other.level_ != 0, other.level_);
                sets_= visitor.visitList(sets_, other.sets_);
                // The bits are ORed only when the visitor is the INSTANCE constant of VisitMode.
                if (visitor == AbstractMessage.VisitMode.INSTANCE) {
                    bitField |= other.bitField;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistry extensionRegistry = (ExtensionRegistry) arg1;
                boolean done = false;
                // Reads tags until done. A tag is the field number times 8 plus the wire type: 10
                // is field 1 with type 2 (a length-delimited string), 24 is field 3 with type 0 (a
                // varint), and 106 is field 13 with type 2 (an embedded WorkoutSet). A later tag
                // for the same scalar field overwrites the earlier value.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch(tag) {
                            // Field numbers start at 1, so a real tag is never 0; a 0 ends the
                            // loop.
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                title_ = input.readString();
                                break;
                            }
                            case 18: {
                                subtitle_ = input.readString();
                                break;
                            }
                            case 24: {
                                timeMillis_ = input.readInt64();
                                break;
                            }
                            case 34: {
                                category_ = input.readString();
                                break;
                            }
                            case 40: {
                                elapsedMillis_ = input.readInt64();
                                break;
                            }
                            case 48: {
                                workoutCount_ = input.readInt64();
                                break;
                            }
                            case 58: {
                                description_ = input.readString();
                                break;
                            }
                            case 66: {
                                imageUrl_ = input.readString();
                                break;
                            }
                            case 74: {
                                shareUrl_ = input.readString();
                                break;
                            }
                            case 82: {
                                color_ = input.readString();
                                break;
                            }
                            case 90: {
                                icon_ = input.readString();
                                break;
                            }
                            case 96: {
                                level_ = input.readInt32();
                                break;
                            }
                            case 106: {
                                // MAKE_IMMUTABLE may have frozen the list, so it is replaced by a
                                // mutable copy before the first add; later adds reuse that copy.
                                if (!sets_.isModifiable()) {
                                    sets_ = AbstractMessage.mutableCopy(sets_);
                                }
                                sets_.add(
                                    input.readMessage(WorkoutSet.parser(), extensionRegistry));
                                break;
                            }
                            // Unknown fields are skipped and not kept; parsing stops when
                            // skipField returns false.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (ParseException e) {
                        // Both failure paths attach this partly filled record to a ParseException
                        // and rethrow it wrapped in an unchecked RuntimeException.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        ParseException ex =
                            new ParseException(
                                e.getMessage());
                        ex.setUnfinishedMessage(this);
                        throw new RuntimeException(ex);
                    }
                }
            }
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case GET_PARSER: {
                if (parser == null) {                    synchronized (WorkoutRecord.class) {
                        if (parser == null) {
                            parser = new ParserImpl<>(defaultInstance);
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }


    static {
        // Runs after defaultInstance is assigned, because static initializers run in textual
        // order; freezing it keeps the shared template's list from being changed.
        defaultInstance.makeImmutable();
    }

    public static final class WorkoutRecordBuilder extends
            AbstractMessage.MessageBuilder<WorkoutRecord, WorkoutRecordBuilder> implements
            RecordOrBuilder {
        /**
         * Reached only through NEW_BUILDER; every builder starts from the default instance.
         */
        private WorkoutRecordBuilder() {
            super(defaultInstance);
        }
    }
}
