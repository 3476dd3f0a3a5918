-- Phrase database germanyphrases_v1, run on first start one line at a time:
-- every non-blank line that does not start with -- is one SQL statement.
-- GEphrases: German (de) with English (en) and Vietnamese (vi) translations; vi_unaccent is vi
-- without diacritics (as AppUtils.removeAccents makes it) for searching. group_cataloge is the
-- topic: 1 Greetings, 2 Travel, 3 Food and drink, 4 Shopping (topic k at _id 10k-9..10k).
CREATE TABLE GEphrases (_id INTEGER PRIMARY KEY, de TEXT NOT NULL, en TEXT NOT NULL, vi TEXT NOT NULL, vi_unaccent TEXT NOT NULL, flag INTEGER NOT NULL DEFAULT 0, isremember INTEGER NOT NULL DEFAULT 0, group_cataloge INTEGER NOT NULL, data BLOB);
-- Review and practice: one row a group; _id 0 is my phrases (flagged), _id n is phrases 10n-9..10n.
CREATE TABLE Review (_id INTEGER PRIMARY KEY, flag INTEGER NOT NULL DEFAULT 0);
CREATE TABLE practice (_id INTEGER PRIMARY KEY, flag INTEGER NOT NULL DEFAULT 0);
-- Greetings
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (1, 'Guten Morgen!', 'Good morning!', 'Chào buổi sáng!', 'Chao buoi sang!', 0, 0, 1);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (2, 'Guten Tag!', 'Hello!', 'Xin chào!', 'Xin chao!', 0, 0, 1);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (3, 'Guten Abend!', 'Good evening!', 'Chào buổi tối!', 'Chao buoi toi!', 0, 0, 1);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (4, 'Wie geht es Ihnen?', 'How are you?', 'Bạn có khỏe không?', 'Ban co khoe khong?', 0, 0, 1);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (5, 'Mir geht es gut, danke.', 'I''m fine, thank you.', 'Tôi khỏe, cảm ơn.', 'Toi khoe, cam on.', 0, 0, 1);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (6, 'Wie heißen Sie?', 'What''s your name?', 'Bạn tên là gì?', 'Ban ten la gi?', 0, 0, 1);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (7, 'Ich heiße Anna.', 'My name is Anna.', 'Tôi tên là Anna.', 'Toi ten la Anna.', 0, 0, 1);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (8, 'Freut mich, Sie kennenzulernen.', 'Nice to meet you.', 'Rất vui được gặp bạn.', 'Rat vui duoc gap ban.', 0, 0, 1);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (9, 'Bis morgen!', 'See you tomorrow!', 'Hẹn gặp lại ngày mai!', 'Hen gap lai ngay mai!', 0, 0, 1);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (10, 'Auf Wiedersehen!', 'Goodbye!', 'Tạm biệt!', 'Tam biet!', 0, 0, 1);
-- Travel
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (11, 'Wo ist der Bahnhof?', 'Where is the train station?', 'Nhà ga ở đâu?', 'Nha ga o dau?', 0, 0, 2);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (12, 'Eine Fahrkarte nach Berlin, bitte.', 'A ticket to Berlin, please.', 'Cho tôi một vé đi Berlin.', 'Cho toi mot ve di Berlin.', 0, 0, 2);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (13, 'Wann fährt der nächste Zug?', 'When does the next train leave?', 'Khi nào chuyến tàu tiếp theo khởi hành?', 'Khi nao chuyen tau tiep theo khoi hanh?', 0, 0, 2);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (14, 'Ich habe ein Zimmer reserviert.', 'I''ve booked a room.', 'Tôi đã đặt một phòng.', 'Toi da dat mot phong.', 0, 0, 2);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (15, 'Wie komme ich zum Flughafen?', 'How do I get to the airport?', 'Làm sao để tôi đến sân bay?', 'Lam sao de toi den san bay?', 0, 0, 2);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (16, 'Ist das weit von hier?', 'Is it far from here?', 'Chỗ đó có xa đây không?', 'Cho do co xa day khong?', 0, 0, 2);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (17, 'Halten Sie bitte hier.', 'Please stop here.', 'Xin hãy dừng ở đây.', 'Xin hay dung o day.', 0, 0, 2);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (18, 'Ich suche eine Apotheke.', 'I''m looking for a pharmacy.', 'Tôi đang tìm hiệu thuốc.', 'Toi dang tim hieu thuoc.', 0, 0, 2);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (19, 'Der Flug hat Verspätung.', 'The flight is delayed.', 'Chuyến bay bị trễ.', 'Chuyen bay bi tre.', 0, 0, 2);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (20, 'Können Sie mir das auf der Karte zeigen?', 'Can you show me that on the map?', 'Bạn có thể chỉ cho tôi trên bản đồ không?', 'Ban co the chi cho toi tren ban do khong?', 0, 0, 2);
-- Food and drink
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (21, 'Einen Tisch für zwei, bitte.', 'A table for two, please.', 'Cho tôi một bàn hai người.', 'Cho toi mot ban hai nguoi.', 0, 0, 3);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (22, 'Die Speisekarte, bitte.', 'The menu, please.', 'Cho tôi xem thực đơn.', 'Cho toi xem thuc don.', 0, 0, 3);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (23, 'Ich hätte gern ein Wasser.', 'I''d like a water, please.', 'Tôi muốn một ly nước.', 'Toi muon mot ly nuoc.', 0, 0, 3);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (24, 'Was empfehlen Sie?', 'What do you recommend?', 'Bạn gợi ý món gì?', 'Ban goi y mon gi?', 0, 0, 3);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (25, 'Ich bin Vegetarier.', 'I''m a vegetarian.', 'Tôi ăn chay.', 'Toi an chay.', 0, 0, 3);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (26, 'Das schmeckt sehr gut.', 'This tastes very good.', 'Món này rất ngon.', 'Mon nay rat ngon.', 0, 0, 3);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (27, 'Noch ein Bier, bitte.', 'Another beer, please.', 'Cho thêm một cốc bia.', 'Cho them mot coc bia.', 0, 0, 3);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (28, 'Ich bin allergisch gegen Nüsse.', 'I''m allergic to nuts.', 'Tôi bị dị ứng với các loại hạt.', 'Toi bi di ung voi cac loai hat.', 0, 0, 3);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (29, 'Die Rechnung, bitte.', 'The bill, please.', 'Làm ơn tính tiền.', 'Lam on tinh tien.', 0, 0, 3);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (30, 'Zusammen oder getrennt?', 'Together or separately?', 'Trả chung hay trả riêng?', 'Tra chung hay tra rieng?', 0, 0, 3);
-- Shopping
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (31, 'Wie viel kostet das?', 'How much does this cost?', 'Cái này giá bao nhiêu?', 'Cai nay gia bao nhieu?', 0, 0, 4);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (32, 'Ich schaue nur, danke.', 'I''m just looking, thanks.', 'Tôi chỉ xem thôi, cảm ơn.', 'Toi chi xem thoi, cam on.', 0, 0, 4);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (33, 'Haben Sie das in Größe M?', 'Do you have this in size M?', 'Bạn có cái này cỡ M không?', 'Ban co cai nay co M khong?', 0, 0, 4);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (34, 'Kann ich das anprobieren?', 'Can I try this on?', 'Tôi có thể mặc thử không?', 'Toi co the mac thu khong?', 0, 0, 4);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (35, 'Das ist zu teuer.', 'That''s too expensive.', 'Cái này đắt quá.', 'Cai nay dat qua.', 0, 0, 4);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (36, 'Kann ich mit Karte bezahlen?', 'Can I pay by card?', 'Tôi có thể trả bằng thẻ không?', 'Toi co the tra bang the khong?', 0, 0, 4);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (37, 'Wo ist die Kasse?', 'Where is the checkout?', 'Quầy thanh toán ở đâu?', 'Quay thanh toan o dau?', 0, 0, 4);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (38, 'Ich nehme es.', 'I''ll take it.', 'Tôi lấy cái này.', 'Toi lay cai nay.', 0, 0, 4);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (39, 'Haben Sie eine Tüte?', 'Do you have a bag?', 'Bạn có túi không?', 'Ban co tui khong?', 0, 0, 4);
INSERT INTO GEphrases (_id, de, en, vi, vi_unaccent, flag, isremember, group_cataloge) VALUES (40, 'Wann schließt das Geschäft?', 'When does the shop close?', 'Cửa hàng đóng cửa lúc mấy giờ?', 'Cua hang dong cua luc may gio?', 0, 0, 4);
INSERT INTO Review (_id, flag) VALUES (0, 0);
INSERT INTO Review (_id, flag) VALUES (1, 0);
INSERT INTO Review (_id, flag) VALUES (2, 0);
INSERT INTO Review (_id, flag) VALUES (3, 0);
INSERT INTO Review (_id, flag) VALUES (4, 0);
INSERT INTO practice (_id, flag) VALUES (0, 0);
INSERT INTO practice (_id, flag) VALUES (1, 0);
INSERT INTO practice (_id, flag) VALUES (2, 0);
INSERT INTO practice (_id, flag) VALUES (3, 0);
INSERT INTO practice (_id, flag) VALUES (4, 0);
-- Placeholder sound for every phrase: 0.05 s quiet 440 Hz tone, WAV PCM 8 kHz 8-bit mono.
UPDATE GEphrases SET data = X'52494646B401000057415645666D74201000000001000100401F0000401F0000010008006461746190010000808386898A8A898784807D7A78767677797C7F8386888A8A898784817E7A78767677797B7F8285888A8A898885827E7B78777677787B7E828588898A8A8885827F7B79777676787A7E818487898A8A8886837F7C79777676787A7D808487898A8A898683807D7A77767677797C808386888A8A898784817D7A78767677797C7F8286888A8A898785817E7B78767677787B7E828588898A898885827E7B78777676787B7E818587898A8A8886827F7C79777676787A7D818487898A8A888683807C79777676777A7D808386898A8A898784807D7A78767677797C7F8386888A8A898784817E7A78767677797B7F8285888A8A898885827E7B78777677787B7E828588898A8A8885827F7B79777676787A7E818487898A8A8886837F7C79777676787A7D808487898A8A898683807D7A77767677797C808386888A8A898784817D7A78767677797C7F8286888A8A898785817E7B78767677787B7E828588898A898885827E7B78777676787B7E818587898A8A8886827F7C79777676787A7D818487898A8A888683807C79777676777A7D';
